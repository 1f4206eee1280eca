package app.main.ui;

import com.cybetro.grid_puzzle.shared.ui.main.MainActivity;

/**
 * Continues startup when the consent step ends. ConsentFlowListener.c hands it to each of its exit
 * paths.
 */
public final class ConsentDismissListener implements S3.a_2 {
    public final MainActivity activity;

    public ConsentDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        MainActivity mainActivity = activity;
        mainActivity.continueAfterConsent();
    }
}
