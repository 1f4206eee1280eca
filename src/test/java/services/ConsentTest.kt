package services

import android.app.AlertDialog
import android.content.Context
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.cybetro.grid_puzzle.shared.ui.main.MainActivity
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
	private val context: Context = RuntimeEnvironment.getApplication()
	private val consent = context.getSharedPreferences("consent_sdk_stand_in", Context.MODE_PRIVATE)

	@Test
	fun firstStartShowsTheFormThenContinues() {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("next_rating_threshold", 0).commit()
		val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
		val form = ShadowAlertDialog.getLatestAlertDialog()
		assertTrue(form.isShowing)
		activity.reviewManager = FakeReviewManager(activity)
		form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
		// The review is asked for once the finished count has come from the database.
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		for (i in 0 until 300) {
			if (prefs.contains("times_asked_for_rating")) break
			shadowOf(Looper.getMainLooper()).idle()
			Thread.sleep(10)
		}
		assertEquals(3, consent.getInt("consent_status", 0))
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("times_asked_for_rating", 0))
	}

	@Test
	fun storedConsentShowsNoForm() {
		consent.edit().putInt("consent_status", 3).commit()
		Robolectric.buildActivity(MainActivity::class.java).setup()
		assertNull(ShadowAlertDialog.getLatestAlertDialog())
	}
}
