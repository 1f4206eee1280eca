/*
 * Reacts when the bound remote process dies. Every queued task on the owning connection with a
 * completion source is failed with a RemoteException naming the service. The queue is then
 * emptied, and the connection's onDisconnected runs under its lock.
 */
package billing.service;

import android.os.IBinder;
import android.os.RemoteException;

import tasks.CompletionSource;

import java.util.ArrayList;

public final class BinderDeathListener implements IBinder.DeathRecipient {
    public final ServiceConnection owner;

    public BinderDeathListener(ServiceConnection serviceConnection) {
        this.owner = serviceConnection;
    }

    @Override
    public final void binderDied() {
        ServiceConnection serviceConnection = this.owner;
        serviceConnection.logger.log("reportBinderDeath");
        if (serviceConnection.deathObserver.get() != null) {
            throw new ClassCastException();
        }
        serviceConnection.logger.log("%s : Binder has died.", serviceConnection.serviceName);
        // Tasks with no completion source are skipped here but still removed by the clear below.
        for (ServiceTask serviceTask : (ArrayList<ServiceTask>) serviceConnection.pendingTasks) {
            String valueOf = String.valueOf(serviceConnection.serviceName);
            RemoteException remoteException = new RemoteException(valueOf.concat(" : Binder has died."));
            CompletionSource completionSource = serviceTask.completionSource;
            if (completionSource != null) {
                completionSource.setException(remoteException);
            }
        }
        serviceConnection.pendingTasks.clear();
        // Taking the lock keeps this in step with UnbindTask and ConnectTask, which change the
        // same connection under it.
        synchronized (serviceConnection.lock) {
            serviceConnection.onDisconnected();
        }
    }
}
