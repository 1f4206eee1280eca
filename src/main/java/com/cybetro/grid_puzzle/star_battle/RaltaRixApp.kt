package com.cybetro.grid_puzzle.star_battle

import android.content.Context
import android.content.Intent
import app.settings.ColorTheme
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

	// mainscreen: the colour theme of a first start
	val defaultColorTheme = ColorTheme.PAPER

	// puzzle: opens one puzzle of a level (the extras RaltaRixActivity reads)
	fun createPuzzleIntent(context: Context, level: DifficultyLevel, index: Int): Intent =
		Intent(context, RaltaRixActivity::class.java)
			.putExtra("difficulty_level", level.ordinal)
			.putExtra("puzzle_index", index)

	// services: ads and purchases
	/** The interstitial unit loaded after a finished puzzle (the Mobile Ads test unit). */
	val adUnitId = "ca-app-pub-3940256099942544/1033173712"
	/** When the last interstitial was shown (elapsed ms); at most one every two minutes. */
	var lastAdTime = 0L

	override fun onCreate() {
		super.onCreate()
		ServiceLocator.app = this
		PuzzleRepository.init(this)
	}
	// end services

	companion object {
		@JvmStatic
		fun getAppName(context: Context): String = context.getString(R.string.app_name)
	}
}
