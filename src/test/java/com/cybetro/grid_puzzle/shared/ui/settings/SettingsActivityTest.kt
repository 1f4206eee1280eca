/*
 * Drives the settings screen as a user would and checks the side effects. Each test looks up the
 * SettingsFragment in the activity's container, changes preferences through choose or
 * performClick, and checks the default SharedPreferences, AppCompat's night mode, the application
 * locales, the theme of the recreated activity, or the puzzle rows in the database. choose passes
 * a value through the preference's change listener, so the listener's side effects run as they
 * would from the list dialog. Database work goes through offMain, and the reset test polls until
 * the cleared rows appear.
 */
package com.cybetro.grid_puzzle.shared.ui.settings

import android.content.DialogInterface
import android.os.Looper
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import app.settings.AppLocales
import app.settings.SettingsFragment
import com.cybetro.grid_puzzle.shared.data_repo.puzzle.db.Puzzle
import com.cybetro.grid_puzzle.star_battle.R
import di.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity, taken through
	 * create, start and resume when this field is set.
	 */
	private val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()

	private fun open() =
		controller.get().supportFragmentManager.findFragmentById(R.id.settings_fragment_container) as SettingsFragment

	/**
	 * The non-null assertion makes a missing key fail the test at once.
	 */
	private fun <T : Preference> SettingsFragment.pref(key: String): T = findPreference<T>(key)!!

	/** What the list dialog does when an entry is picked. */
	private fun ListPreference.choose(value: String) {
		// The value is stored only if the listener accepts it; assigning value directly would skip
		// the listener and its side effects.
		if (callChangeListener(value)) this.value = value
	}

	/**
	 * Read through the current activity, so after a recreate it still points at the same default
	 * preferences file.
	 */
	private val prefs get() = PreferenceManager.getDefaultSharedPreferences(controller.get())

	/** Database calls may not run on the main thread, where the test runs. */
	private fun <T> offMain(call: () -> T): T = Executors.newSingleThreadExecutor().submit(call).get()

	@Test
	fun listsEveryPreference() {
		val settings = open()
		// Every key must exist (pref asserts non-null) and be visible; the key is passed as the
		// assertion message, so a failure names it.
		for (key in listOf("dark_mode", "color_theme", "language", "puzzle_specific_preferences", "auto_place_dots",
				"region_bg", "void_size", "show_time", "show_puzzle_timer", "keep_screen_on", "reset_puzzles"))
			assertTrue(key, settings.pref<Preference>(key).isVisible)
		// Only the category's direct children are counted, here the three puzzle settings.
		assertEquals(3, settings.pref<androidx.preference.PreferenceCategory>("puzzle_specific_preferences").preferenceCount)
	}

	@Test
	fun darkModeIsApplied() {
		val settings = open()
		settings.pref<ListPreference>("dark_mode").choose("dark")
		// "dark" maps to MODE_NIGHT_YES and "light" to MODE_NIGHT_NO; the global default night
		// mode is checked rather than the activity's own configuration.
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
		settings.pref<ListPreference>("dark_mode").choose("light")
		assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
		// The picked value is also written to the default preferences.
		assertEquals("light", prefs.getString("dark_mode", null))
	}

	@Test
	fun colourThemeRecreatesTheScreenInTheNewTheme() {
		val before = controller.get()
		open().pref<ListPreference>("color_theme").choose("teal")
		// The theme change recreates the activity; draining the looper runs the recreation, so the
		// controller then holds a new instance.
		shadowOf(Looper.getMainLooper()).idle()
		val after = controller.get()
		assertNotSame(before, after)
		val key = TypedValue()
		// The new instance's theme resolves colorThemeKey to the string "teal", showing that the
		// recreated screen uses the chosen theme.
		after.theme.resolveAttribute(R.attr.colorThemeKey, key, true)
		assertEquals("teal", key.string)
	}

	@Test
	fun languageSetsTheAppLocalesAndDefaultClearsThem() {
		val language = open().pref<ListPreference>("language")
		language.choose("en")
		assertEquals("en", AppLocales.getApplicationLocales(controller.get()).toLanguageTags())
		language.choose("default")
		// "default" leaves the application locale list empty, so the app follows the system
		// language.
		assertTrue(AppLocales.getApplicationLocales(controller.get()).isEmpty)
	}

	@Test
	fun puzzlePreferencesAreStored() {
		// A false value under the old boolean key region_bg_colors is seeded before the screen is
		// rebuilt.
		prefs.edit().putBoolean("region_bg_colors", false).commit()
		// Recreating makes the fragment read the seeded value; the new activity is dropped and the
		// fragment is fetched again through the controller.
		val settings = controller.recreate().get().let { open() }
		assertEquals("none", settings.pref<ListPreference>("region_bg").value)
		assertFalse(prefs.contains("region_bg_colors"))
		settings.pref<ListPreference>("region_bg").choose("colored")
		settings.pref<ListPreference>("void_size").choose("large")
		// The switch starts off, so one click turns it on and stores true.
		settings.pref<SwitchPreference>("auto_place_dots").performClick()
		assertEquals("colored", prefs.getString("region_bg", null))
		assertEquals("large", prefs.getString("void_size", null))
		assertTrue(prefs.getBoolean("auto_place_dots", false))
	}

	@Test
	fun showTimeOffDisablesThePuzzleTimer() {
		val settings = open()
		// show_time starts on, since assertFalse passes only if the click stored false rather than
		// the default true.
		settings.pref<SwitchPreference>("show_time").performClick()
		assertFalse(prefs.getBoolean("show_time", true))
		// Turning show_time off disables the puzzle-timer switch, and turning it back on enables
		// it again.
		assertFalse(settings.pref<SwitchPreference>("show_puzzle_timer").isEnabled)
		settings.pref<SwitchPreference>("show_time").performClick()
		assertTrue(settings.pref<SwitchPreference>("show_puzzle_timer").isEnabled)
	}

	@Test
	fun resetAsksAndOnYesClearsEveryPuzzlesProgress() {
		val repository = ServiceLocator.puzzleRepository()
		val dao = repository.database.puzzleDao()
		offMain {
			// Puzzle 0 of levels 0 and 1 gets state, progress 100 and 5000 ms of play, so the
			// reset has something to clear.
			for (level in 0..1) {
				val puzzle = dao.getPuzzle(level, 0)
				repository.savePuzzle(puzzle, intArrayOf(1), 100, 5000L)
			}
		}
		assertEquals(listOf(100, 100), offMain { (0..1).map { dao.getPuzzle(it, 0).progress } })

		open().pref<Preference>("reset_puzzles").performClick()
		// The reset click shows a confirmation AlertDialog; the rows are cleared only after its
		// positive button is clicked.
		val dialog = ShadowDialog.getLatestDialog() as AlertDialog
		assertTrue(dialog.isShowing)
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		// The clearing runs off the main thread, so the rows are polled up to 50 times at 100 ms,
		// about 5 s, until both progress values read null.
		shadowOf(Looper.getMainLooper()).idle()
		var puzzles = emptyList<Puzzle>()
		for (i in 0 until 50) {
			puzzles = offMain { (0..1).map { dao.getPuzzle(it, 0) } }
			if (puzzles.all { it.progress == null }) break
			Thread.sleep(100)
		}
		// Progress, state and time played must all be null on both puzzles, not only the progress
		// the loop waited for.
		for (puzzle in puzzles) {
			assertNull(puzzle.progress)
			assertNull(puzzle.state)
			assertNull(puzzle.timePlayed)
		}
	}
}
