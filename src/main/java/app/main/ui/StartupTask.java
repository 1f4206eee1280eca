package app.main.ui;

import b3.G_2;
import b3.L;
import b3.s_2;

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

        L consentInformation = ((L)(
                ((G_2) b3.b_2.d(mainActivity).g).a_6()
        ));

        I3.e_2 requestParameters = new I3.e_2(9);
        ConsentFlowListener consentListener = new ConsentFlowListener(mainActivity);
        // Two separate instances are passed as the two listeners of the update request.
        ConsentFlowListener consentRequester = new ConsentFlowListener(mainActivity);

        // Flag f is written under lock d, so other threads holding that lock see the change.
        synchronized(consentInformation.d) {
            consentInformation.f = true;
        }

        consentInformation.h = requestParameters;
        b3.b_2 requester = consentInformation.b;
        requester.getClass();

        // The update runs on the requester's executor, so both listeners are called later and not
        // from this method.
        a1.n_2 updateTask = new a1.n_2(requester, mainActivity, requestParameters, consentListener, consentRequester, 1, false);

        ((s_2)(requester.c)).execute(updateTask);
    }
}
