/*
 * Starts MainActivity with preferences saying a rating request is due, accepts the consent dialog,
 * and checks how the stored rating counters change when the review request succeeds or fails.
 * startWith seeds the counters, builds the activity, installs a review manager that counts its
 * requests, clicks the dialog's positive button, and drains the main looper until one request is
 * counted. Each test then drains the looper again so the request's result is handled before it
 * reads the counters.
 */
package com.cybetro.grid_puzzle.shared.ui.main

import android.app.AlertDialog
import android.os.Looper
import androidx.preference.PreferenceManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The review request after the consent step, with the store's FakeReviewManager. */
@RunWith(RobolectricTestRunner::class)
class RatingTest {
	private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
	/**
	 * Raised by each test's review manager on every requestReviewFlow call; startWith polls it to
	 * learn that the request has gone out.
	 */
	private var requests = 0

	/** A first start with a review due (asked twice before, threshold reached): the manager is set while the form waits. */
	private fun startWith(manager: (MainActivity) -> ReviewManager) {
		prefs.edit().putInt("times_asked_for_rating", 2).putInt("next_rating_threshold", 0).commit()
		val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
		activity.reviewManager = manager(activity)
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
		// Loops until a request is counted or 10 s of wall-clock time pass, sleeping 10 ms and
		// draining the main looper each round; after a timeout the assert below fails with 0.
		val end = System.currentTimeMillis() + 10000
		while (requests == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(10)
			shadowOf(Looper.getMainLooper()).idle()
		}
		assertEquals(1, requests)
	}

	@Test
	fun successStoresTheNewCounters() {
		startWith {
			object : FakeReviewManager(it) {
				override fun requestReviewFlow(): Task<ReviewInfo> = super.requestReviewFlow().also { requests++ }
			}
		}
		shadowOf(Looper.getMainLooper()).idle()
		// After success the asked count goes from 2 to 3 and the threshold from 0 to 30.
		assertEquals(3, prefs.getInt("times_asked_for_rating", 0))
		assertEquals(30, prefs.getInt("next_rating_threshold", 0))
	}

	@Test
	fun failureKeepsTheCounters() {
		startWith {
			object : FakeReviewManager(it) {
				/**
				 * Tasks.forException returns a task that has already failed, so the request's
				 * failure path runs.
				 */
				override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forException<ReviewInfo>(ReviewException(-1)).also { requests++ }
			}
		}
		shadowOf(Looper.getMainLooper()).idle()
		// The default of -1 makes the check fail if the key is missing, so a pass means the stored
		// 0 was kept.
		assertEquals(2, prefs.getInt("times_asked_for_rating", 0))
		assertEquals(0, prefs.getInt("next_rating_threshold", -1))
	}
}
