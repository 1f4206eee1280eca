/*
 * Handles the result of a review-info request. On success it launches the in-app review flow on
 * the activity. When that flow also succeeds, a RatingCounterSaver stores the counter values given
 * at construction, on the main thread.
 */
package app.main.ui;

import android.content.SharedPreferences;
import com.cybetro.grid_puzzle.shared.ui.main.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import listeners.SuccessListenerWrapper;

/**
 *
 * Callback for the rating flow
 *
 */
public final class RatingFlowListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;
    public final SharedPreferences preferences;
    public final int timesAskedForRating;
    public final int nextRatingThreshold;

    public RatingFlowListener(MainActivity activity,
                              SharedPreferences preferences, int timesAskedForRating, int nextRatingThreshold) {
        this.activity = activity;
        this.preferences = preferences;
        this.timesAskedForRating = timesAskedForRating;
        this.nextRatingThreshold = nextRatingThreshold;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // A failed request returns before any flow is launched or counters are saved, so the
        // stored values stay as they were.
        if (!task.isSuccessful()) {
            return;
        }
        // reviewManager must be set on the activity before this callback runs; otherwise its
        // getter throws.
        ReviewManager reviewManager = activity.getReviewManager();
        ReviewInfo reviewInfo = task.getResult();
        Task<Void> reviewFlow = reviewManager.launchReviewFlow(activity, reviewInfo);
        // The saved values are the ones passed in at construction; nothing is recomputed here.
        RatingCounterSaver callback = new RatingCounterSaver(this.preferences, this.timesAskedForRating, this.nextRatingThreshold);
        SuccessListenerWrapper listener = new SuccessListenerWrapper(20, callback);
        // The MAIN_THREAD executor runs the save on the main thread, and only if the review flow
        // task succeeds.
        reviewFlow.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }
}
