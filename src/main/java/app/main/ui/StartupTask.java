package app.main.ui;

import b3.G_2;
import b3.s_2;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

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
                ((G_2) b3.b_2.d(mainActivity).g).a_6()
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
        b3.b_2 requester = consentInformation.components;
        requester.getClass();

        // The update runs on the requester's executor, so both listeners are called later and not
        // from this method.
        a1.n_2 updateTask = new a1.n_2(requester, mainActivity, requestParameters, consentListener, consentRequester, 1, false);

        ((s_2)(requester.c)).execute(updateTask);
    }
}
