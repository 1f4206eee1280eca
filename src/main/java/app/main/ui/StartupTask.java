package app.main.ui;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.internal.ConsentComponents;
import com.google.android.ump.internal.ConsentInfoUpdateRequest;

import com.cybetro.grid_puzzle.shared.ui.main.MainActivity;

public final class StartupTask implements Runnable {
    public final boolean skipConsent;
    public final MainActivity activity;

    public StartupTask(boolean skipConsent, MainActivity activity) {
        this.skipConsent = skipConsent;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // skipConsent bypasses the consent update request entirely.
        if (skipConsent) {
            activity.continueAfterConsent();
            return;
        }

        ConsentInformation consentInformation = ((ConsentInformation)(
                ConsentComponents.get(activity).consentInformation.get()
        ));

        ConsentRequestParameters requestParameters = new ConsentRequestParameters(9);
        ConsentFlowListener successListener = new ConsentFlowListener(activity);
        // Two separate instances are passed as the two listeners of the update request.
        ConsentFlowListener failureListener = new ConsentFlowListener(activity);

        // The flag is written under the lock, so other threads holding that lock see the change.
        synchronized(consentInformation.lock) {
            consentInformation.updateRequested = true;
        }

        consentInformation.requestParameters = requestParameters;
        ConsentComponents components = consentInformation.components;
        components.getClass();

        // The update runs on the main executor, so both listeners are called later and not
        // from this method.
        ConsentInfoUpdateRequest updateTask = new ConsentInfoUpdateRequest(components, activity, requestParameters, successListener, failureListener, 1, false);

        components.mainExecutor.execute(updateTask);
    }
}
