package app.main.ui;

import A3.r_2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import com.cybetro.grid_puzzle.shared.ui.main.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import listeners.SuccessListenerWrapper;

/**
 *
 * Callback for the rating flow
 *
 */
public final class RatingFlowListener implements i3.c_2 {
    public final MainActivity activity;
    public final SharedPreferences preferences;
    public final int timesAskedForRating;
    public final int nextRatingThreshold;

    public RatingFlowListener(MainActivity activity,
                              SharedPreferences preferences, int timesAskedForRating, int NextRatingThreshold) {
        this.activity = activity;
        this.preferences = preferences;
        this.timesAskedForRating = timesAskedForRating;
        this.nextRatingThreshold = NextRatingThreshold;
    }

    @Override
    public final void i(i3.n_2 task) {
        MainActivity mainActivity = activity;
        i5.h_2.e(task, "r");
        // Only a successful task leads on to the review flow. A failed one returns here, so the
        // rating counters are not saved.
        if (!task.h()) {
            return;
        }
        r_2 reviewManager = mainActivity.reviewManager;
        // reviewManager must be set on the activity before this callback runs; otherwise this
        // branch throws.
        if (reviewManager == null) {
            i5.h_2.h("reviewManager");
            throw null;
        }
        P3.a_2 worker = (P3.a_2) task.f();
        i3.n_2 orchestrator;
        // When flag b is set, no dialog activity is started, but the counters are still saved once
        // the returned task succeeds.
        if (((P3.b_2) worker).b) {
            orchestrator = D5.b_2.u(null);
        } else {
            Intent intent = new Intent(mainActivity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", ((P3.b_2) worker).a);
            // Passes the activity's current system UI visibility so the dialog activity can match
            // it.
            intent.putExtra("window_flags", mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
            i3.h_2 source = new i3.h_2();
            Handler handler = (Handler) reviewManager.c;
            intent.putExtra("result_receiver", new P3.c_2(handler, source));
            mainActivity.startActivity(intent);
            orchestrator = source.a;
        }
        i5.h_2.d(orchestrator, "launchReviewFlow(...)");
        // The counters are written only when the flow task succeeds, so a failed launch leaves the
        // stored values unchanged.
        RatingCounterSaver callback = new RatingCounterSaver(this.preferences, this.timesAskedForRating, this.nextRatingThreshold);
        SuccessListenerWrapper listener = new SuccessListenerWrapper(20, callback);
        orchestrator.b(i3.i.a, listener);
    }
}
