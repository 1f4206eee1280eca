/*
 * Saves the rating-prompt counters it was built with once a review flow succeeds.
 */
package app.main.ui;

import android.content.SharedPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RatingCounterSaver implements Function1<Object, Object> {
    public final int timesAskedForRating;
    public final int nextRatingThreshold;
    public final SharedPreferences preferences;

    public RatingCounterSaver(SharedPreferences preferences, int timesAskedForRating, int nextRatingThreshold) {
        this.preferences = preferences;
        this.timesAskedForRating = timesAskedForRating;
        this.nextRatingThreshold = nextRatingThreshold;
    }

    @Override
    public final Object invoke(Object result) {
        // Two separate edits are each applied asynchronously. The result argument is ignored and
        // Unit is returned.
        preferences.edit().putInt("times_asked_for_rating", timesAskedForRating).apply();
        preferences.edit().putInt("next_rating_threshold", nextRatingThreshold).apply();
        return Unit.INSTANCE;
    }

}
