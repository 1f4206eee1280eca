package com.cybetro.grid_puzzle.star_battle

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import app.settings.ColorTheme
import app.settings.DarkMode
import com.cybetro.grid_puzzle.star_battle.ui.puzzle.RaltaRixActivity
import di.ServiceLocator
import grid_puzzle.shared.app.base.GridPuzzleApp
import level.DifficultyLevel
import repository.PuzzleRepository

/**
 * The Star Battle application.
 */
class RaltaRixApp : GridPuzzleApp() {
	override val hasIntro = true

	// The colour theme of a first start
	val defaultColorTheme = ColorTheme.PAPER

	/** Opens one puzzle of a level (the extras RaltaRixActivity reads). */
	fun createPuzzleIntent(context: Context, level: DifficultyLevel, index: Int): Intent =
		Intent(context, RaltaRixActivity::class.java)
			.putExtra("difficulty_level", level.ordinal)
			.putExtra("puzzle_index", index)

	// Ads and purchases
	/** The interstitial unit loaded after a finished puzzle (the Mobile Ads test unit). */
	val adUnitId = "ca-app-pub-3940256099942544/1033173712"
	/** When the last interstitial was shown (System.currentTimeMillis); at most one every two minutes. */
	var lastAdTime = 0L

	override fun onCreate() {
		super.onCreate()
		PuzzleRepository.init(this)
		ServiceLocator.app = this
		// The stored dark mode holds from the start; the settings screen applies changes
		applyDarkMode(PreferenceManager.getDefaultSharedPreferences(this).getString("dark_mode", null) ?: DarkMode.FOLLOW_SYSTEM.key)
	}

	fun applyDarkMode(key: String) {
		AppCompatDelegate.setDefaultNightMode(when (key) {
			DarkMode.LIGHT.key -> AppCompatDelegate.MODE_NIGHT_NO
			DarkMode.DARK.key -> AppCompatDelegate.MODE_NIGHT_YES
			else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
		})
	}

	companion object {
		@JvmStatic
		fun getAppName(context: Context): String = context.getString(R.string.app_name)
	}
}
