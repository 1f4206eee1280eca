/*
 * A ServiceTask with two modes chosen by kind. Kind 0 treats target as a ServiceConnection and
 * releases one use of it. Any other kind treats target as a TaskOwner whose target is the
 * connection; it unlinks the death recipient from the bound binder and forgets the bound service
 * without calling unbindService.
 */
package billing.service;

import android.os.IBinder;

import jobs.TaskOwner;

public final class UnbindTask extends ServiceTask {
    public final int kind;
    public final Object target;

    public UnbindTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                synchronized (((ServiceConnection) this.target).lock) {
                    ServiceConnection serviceConnection = (ServiceConnection) this.target;
                    // The short-circuit keeps a count already at zero or below from going
                    // negative. For example, a count of 2 becomes 1 and the connection stays open,
                    // while a count of 1 becomes 0 and the service is unbound.
                    if (serviceConnection.connectionCount.get() <= 0 || ((ServiceConnection) this.target).connectionCount.decrementAndGet() <= 0) {
                        ServiceConnection serviceConnection2 = (ServiceConnection) this.target;
                        // Unbinding happens only if a service is bound, but onDisconnected runs
                        // either way.
                        if (serviceConnection2.boundService != null) {
                            serviceConnection2.logger.log("Unbind from service.");
                            ServiceConnection serviceConnection3 = (ServiceConnection) this.target;
                            serviceConnection3.context.unbindService(serviceConnection3.androidConnection);
                            ServiceConnection serviceConnection4 = (ServiceConnection) this.target;
                            serviceConnection4.bound = false;
                            serviceConnection4.boundService = null;
                            serviceConnection4.androidConnection = null;
                        }
                        ((ServiceConnection) this.target).onDisconnected();
                        return;
                    }
                    ((ServiceConnection) this.target).logger.log("Leaving the connection open for other ongoing calls.");
                    return;
                }
            // This path takes no connection lock and expects boundService to be a ServiceBinder.
            default:
                TaskOwner taskOwner = (TaskOwner) this.target;
                ServiceConnection serviceConnection5 = (ServiceConnection) taskOwner.target;
                serviceConnection5.logger.log("unlinkToDeath");
                IBinder iBinder = ((ServiceBinder) serviceConnection5.boundService).binder;
                iBinder.unlinkToDeath(serviceConnection5.deathRecipient, 0);
                ServiceConnection serviceConnection6 = (ServiceConnection) taskOwner.target;
                serviceConnection6.boundService = null;
                serviceConnection6.bound = false;
                return;
        }
    }
}
