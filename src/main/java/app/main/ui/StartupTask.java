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
            MainActivity mainActivity = activity;
            mainActivity.continueAfterConsent();
            return;
        } else if (skipConsent) {
            throw new kotlin.NoWhenBranchMatchedException();
        }

        MainActivity mainActivity = activity;

        ConsentInformation consentInformation = ((ConsentInformation)(
                ConsentComponents.get(mainActivity).consentInformation.get()
        ));

        ConsentRequestParameters requestParameters = new ConsentRequestParameters(9);
        ConsentFlowListener consentListener = new ConsentFlowListener(mainActivity);
        // Two separate instances are passed as the two listeners of the update request.
        ConsentFlowListener consentRequester = new ConsentFlowListener(mainActivity);

        // The updateRequested flag is written under the lock, so other threads holding that lock see the change.
        synchronized(consentInformation.lock) {
            consentInformation.updateRequested = true;
        }

        consentInformation.requestParameters = requestParameters;
        ConsentComponents components = consentInformation.components;
        components.getClass();

        // The update runs on the main executor, so both listeners are called later and not
        // from this method.
        ConsentInfoUpdateRequest updateTask = new ConsentInfoUpdateRequest(components, mainActivity, requestParameters, consentListener, consentRequester, 1, false);

        components.mainExecutor.execute(updateTask);
    }
}
