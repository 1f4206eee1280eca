/*
 * A ServiceTask that opens or reuses the connection for one request. Under the connection lock, it
 * records the request's completion source as pending and attaches a PuzzleTimer listener to that
 * source's task on the shared executor. It then raises the shared connection count and calls
 * ServiceConnection.connect with the bind callback.
 */
package billing.service;

import timer.PuzzleTimer;

import billingclient.TaskExecutor;

import tasks.CompletionSource;
import tasks.TaskConstants;
import tasks.TaskHandle;
import tasks.TaskRunnable;

import review.BindCallback;

public final class ConnectTask extends ServiceTask {

    public final ServiceConnection service;
    public final CompletionSource callback;
    public final BindCallback bindListener;

    public ConnectTask(ServiceConnection serviceConnection, CompletionSource completionSource, CompletionSource completionSource2, BindCallback bindCallback) {
        super(completionSource);
        this.callback = completionSource2;
        this.bindListener = bindCallback;
        this.service = serviceConnection;
    }

    @Override
    public final void execute() {
        synchronized (this.service.lock) {
            this.service.pendingSources.add(this.callback);
            CompletionSource completionSource = this.callback;
            PuzzleTimer puzzleTimer = new PuzzleTimer(this.service, 17, completionSource);
            TaskHandle taskHandle = completionSource.task;
            TaskExecutor executor = TaskConstants.executor;
            taskHandle.listenerQueue.enqueue(new TaskRunnable(executor, puzzleTimer));
            taskHandle.notifyListeners();
            // The count is raised before connecting. A previous value above zero, for example 1
            // going to 2, only logs that a connection exists, and connect is still called.
            if (this.service.connectionCount.getAndIncrement() > 0) {
                this.service.logger.log("Already connected to the service.");
            }
            ServiceConnection.connect(this.service, this.bindListener);
        }
    }
}
