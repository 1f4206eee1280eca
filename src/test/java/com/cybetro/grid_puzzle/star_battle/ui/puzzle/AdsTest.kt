/*
 * Checks when an ad and the reward dialog appear after a puzzle is solved. open builds the puzzle
 * screen for an EASY index and waits for its game state. finish places every star of the solution
 * directly on the game state and lets 2 s of looper time pass for the solved sequence. Ads are
 * counted by the log lines under the tag "Ads". The first test checks that a second solve within
 * two minutes of the app's lastAdTime shows no ad; the second grants the ad-free product and
 * expects no ad manager and no ad, but still the reward dialog.
 */
package com.cybetro.grid_puzzle.star_battle.ui.puzzle

import android.os.Looper
import app.billing.BillingController
import game.GameState
import com.android.billingclient.api.BillingClient
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp
import level.DifficultyLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.concurrent.ExecutorService

@RunWith(RobolectricTestRunner::class)
class AdsTest {
	private val app = RuntimeEnvironment.getApplication() as RaltaRixApp

	private fun idle() = shadowOf(Looper.getMainLooper()).idle()

	/** The saves this test's moves queued land in its own database, not in the next test's. */
	@After
	fun finishSaves() {
		// The static saver executor is reached through reflection; the test waits on an empty task
		// submitted behind the queued saves before it ends.
		val saver = GameState::class.java.getDeclaredField("saver").apply { isAccessible = true }
		(saver.get(null) as ExecutorService).submit {}.get()
	}

	/** Idles the main thread until [done] (the puzzle and the ad load on other threads), for at most [ms]. */
	private fun waitFor(ms: Long = 10000, done: () -> Boolean): Boolean {
		val end = System.currentTimeMillis() + ms
		// Sleeps 10 ms of real time so background threads can run, then drains the looper; done()
		// is checked once more at the end, so a result that lands on the last round still counts.
		while (!done() && System.currentTimeMillis() < end) {
			Thread.sleep(10)
			idle()
		}
		return done()
	}

	private fun open(index: Int): RaltaRixActivity {
		val intent = app.createPuzzleIntent(app, DifficultyLevel.EASY, index)
		val activity = Robolectric.buildActivity(RaltaRixActivity::class.java, intent).setup().get()
		assertTrue(waitFor { activity.viewModel.gameState != null })
		return activity
	}

	/** Places the solution's stars, then lets the solved sequence run its course. */
	private fun finish(activity: RaltaRixActivity) {
		val game = activity.viewModel.gameState!!
		// Cells whose solution value is 1 are the stars; refresh is called once, after all the
		// moves made directly on the game state.
		game.board.solution.forEachIndexed { i, v -> if (v == 1) game.placeStar(i, false) }
		activity.viewModel.refresh()
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
	}

	/**
	 * The tests treat each log line under the tag "Ads" as one ad shown.
	 */
	private fun adsShown() = ShadowLog.getLogsForTag("Ads").size

	private fun rewardShown(activity: RaltaRixActivity) =
		activity.supportFragmentManager.findFragmentByTag("rewardDialog") != null

	@Test
	fun anAdAtMostEveryTwoMinutesThenTheRewardDialog() {
		val first = open(0)
		assertTrue(waitFor { first.adManager != null })
		finish(first)
		assertEquals(1, adsShown())
		assertTrue(rewardShown(first))

		val second = open(1)
		assertTrue(waitFor { second.adManager != null })
		finish(second)
		// A second solve soon after the first: the count stays at 1, but the reward dialog still
		// appears.
		assertEquals(1, adsShown())
		assertTrue(rewardShown(second))

		// Moves the last ad time back by 120001 ms, one millisecond past two minutes, so the third
		// solve shows a second ad.
		app.lastAdTime -= 120001L
		val third = open(2)
		assertTrue(waitFor { third.adManager != null })
		finish(third)
		assertEquals(2, adsShown())
	}

	@Test
	fun adFreeLoadsNoAd() {
		BillingClient.grantForTest(app, BillingController.AD_FREE)
		val activity = open(0)
		// With a 500 ms limit, false means no ad manager was created in that time.
		assertFalse(waitFor(500) { activity.adManager != null })
		finish(activity)
		assertEquals(0, adsShown())
		assertTrue(rewardShown(activity))
	}
}
