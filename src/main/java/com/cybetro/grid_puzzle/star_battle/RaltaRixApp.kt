package com.cybetro.grid_puzzle.star_battle

import android.content.Context
import android.content.Intent
import app.settings.ColorTheme
import com.cybetro.grid_puzzle.star_battle.ui.puzzle.RaltaRixActivity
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

	override fun onCreate() {
		super.onCreate()
		PuzzleRepository.init(this)
	}

	companion object {
		@JvmStatic
		fun getAppName(context: Context): String = context.getString(R.string.app_name)
	}
}
