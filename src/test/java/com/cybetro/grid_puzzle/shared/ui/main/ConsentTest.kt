/*
 * Robolectric tests of the consent step the main screen runs at startup. The status is kept in a
 * private preferences file that the tests write directly, and getting past the step shows as the
 * recent-puzzles fragment being present. A first start shows the form and continues only after it
 * is answered. Stored statuses 1 and 3, a misconfigured flag, a missing network and an owned
 * ad-free product each start without a form.
 */
package com.cybetro.grid_puzzle.shared.ui.main

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.billing.BillingController
import com.android.billingclient.api.BillingClient
import com.cybetro.grid_puzzle.star_battle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The startup consent step of the main screen, on the consent SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
	private val app = RuntimeEnvironment.getApplication()
	private val consent = app.getSharedPreferences("consent_sdk_stand_in", Context.MODE_PRIVATE)

	private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

	/** continueAfterConsent() ran: the recent-puzzles list is in place. */
	private fun continued(activity: MainActivity) =
		activity.supportFragmentManager.findFragmentById(R.id.main_puzzle_list) != null

	@Test
	fun firstStartShowsTheFormAndContinuesOnTheAnswer() {
		val activity = start()
		val form = ShadowAlertDialog.getLatestAlertDialog()
		assertTrue(form.isShowing)
		assertFalse(continued(activity))
		// Clicking the negative button answers the form; idling the main looper runs the posted
		// work that follows, after which status 3 is stored and the list is in place.
		form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(3, consent.getInt("consent_status", 0))
		assertTrue(continued(activity))
	}

	@Test
	fun statusesOneAndThreeShowNoForm() {
		// Each pass writes a status and starts a new activity over it; the form check runs after
		// each start.
		for (status in intArrayOf(1, 3)) {
			consent.edit().putInt("consent_status", status).commit()
			assertTrue(continued(start()))
			assertNull(ShadowAlertDialog.getLatestAlertDialog())
		}
	}

	@Test
	fun misconfiguredOrNoNetworkShowNoForm() {
		consent.edit().putBoolean("is_pub_misconfigured", true).commit()
		assertTrue(continued(start()))
		consent.edit().clear().commit()
		val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
		val active = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
		// With no active network the start still continues; the earlier network info is put back
		// afterwards.
		network.setActiveNetworkInfo(null)
		assertTrue(continued(start()))
		network.setActiveNetworkInfo(active)
		assertNull(ShadowAlertDialog.getLatestAlertDialog())
	}

	@Test
	fun adFreeSkipsTheConsentStep() {
		BillingClient.grantForTest(app, BillingController.AD_FREE)
		assertTrue(continued(start()))
		assertNull(ShadowAlertDialog.getLatestAlertDialog())
		// 0 is the status default here, so nothing was stored while the owned product skipped the
		// step.
		assertEquals(0, consent.getInt("consent_status", 0))
	}
}
