package app.main.ui;

import com.cybetro.grid_puzzle.shared.ui.main.MainActivity;
import com.google.android.ump.ConsentForm;

/**
 * Continues startup when the consent step ends. ConsentFlowListener.onConsentInfoUpdateSuccess
 * hands it to each of its exit paths.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public ConsentDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed() {
        activity.continueAfterConsent();
    }
}
