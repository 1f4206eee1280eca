package app.main.ui

import androidx.preference.PreferenceManager
import com.cybetro.grid_puzzle.shared.ui.main.MainActivity

/** Finished puzzles before the first request for a review. */
private const val FIRST_RATING_THRESHOLD = 3
/** Each request moves the next one this many finished puzzles further per request made. */
private const val RATING_STEP = 10

/**
 * Asks the store for a review once [finished] puzzles reach the stored threshold. RatingFlowListener
 * launches the review flow; the new counters are stored only when that flow succeeds.
 */
fun MainActivity.askForRating(finished: Int) {
	val prefs = PreferenceManager.getDefaultSharedPreferences(this)
	val timesAsked = prefs.getInt("times_asked_for_rating", 0)
	if (finished < prefs.getInt("next_rating_threshold", FIRST_RATING_THRESHOLD))
		return
	reviewManager.requestReviewFlow().addOnCompleteListener(
		RatingFlowListener(this, prefs, timesAsked + 1, finished + RATING_STEP * (timesAsked + 1)))
}
