package com.cybetro.grid_puzzle.shared.ui.about

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import app.ui.about.AboutFragment
import com.cybetro.grid_puzzle.star_battle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
	/**
	 * setup() runs create, start and resume, so the fragment is attached and its binding exists
	 * before the next field reads it; JUnit builds a new test instance, and so a new activity, for
	 * each test.
	 */
	private val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
	private val binding = (activity.supportFragmentManager.findFragmentById(R.id.about_fragment_container) as AboutFragment).binding!!

	@Test
	fun showsLogoCopyrightOfThisYearAndVersion() {
		assertNotNull(binding.logoImage.drawable)
		// The year comes from the device clock when the test runs, so the check holds in any year.
		assertTrue(binding.copyrightText.text.contains("© " + Calendar.getInstance().get(Calendar.YEAR)))
		assertEquals("Star Battle 3.13.0", binding.versionText.text.toString())
		assertTrue(activity.onSupportNavigateUp())
		assertTrue(activity.isFinishing)
	}

	@Test
	fun websitePrivacyPolicyAndStorePageOpenTheirAddress() {
		val opened = listOf(binding.websiteButton, binding.privacyPolicyButton, binding.rateButton).map {
			it.performClick()
			val intent = shadowOf(activity).nextStartedActivity
			assertEquals(Intent.ACTION_VIEW, intent.action)
			intent.dataString
		}
		assertEquals(listOf(
			"https://examplestudio.example/puzzle_games",
			"https://examplestudio.example/puzzle_games/privacy_policy",
			"https://play.google.com/store/apps/details?id=com.cybetro.grid_puzzle.star_battle"
		), opened)
	}

	@Test
	fun contactStartsAMailWithTheSubjectOnlyWhenAMailAppIsThere() {
		// With activity checks on, Robolectric refuses intents that no registered activity
		// resolves, so the first click, made before any mail app exists, must leave nothing
		// started.
		shadowOf(activity.application).checkActivities(true)
		binding.contactButton.performClick()
		assertNull(shadowOf(activity).nextStartedActivity)

		val mailApp = ComponentName("mail.app", "mail.app.Compose")
		// Registering an activity with a SENDTO filter for the mailto scheme is what makes the
		// second click resolve and start the mail.
		shadowOf(activity.packageManager).addActivityIfNotPresent(mailApp)
		shadowOf(activity.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply {
			addCategory(Intent.CATEGORY_DEFAULT)
			addDataScheme("mailto")
		})
		binding.contactButton.performClick()
		val mail = shadowOf(activity).nextStartedActivity
		assertEquals(Intent.ACTION_SENDTO, mail.action)
		assertEquals("mailto:", mail.dataString)
		assertEquals("Star Battle 3.13.0", mail.getStringExtra(Intent.EXTRA_SUBJECT))
	}
}
