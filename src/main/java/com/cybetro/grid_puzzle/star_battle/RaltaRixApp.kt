package com.cybetro.grid_puzzle.star_battle

import android.content.Context
import app.settings.ColorTheme
import grid_puzzle.shared.app.base.GridPuzzleApp

/**
 * The Star Battle application.
 */
class RaltaRixApp : GridPuzzleApp() {
	override val hasIntro = true

	// mainscreen: the colour theme of a first start
	val defaultColorTheme = ColorTheme.PAPER

	companion object {
		@JvmStatic
		fun getAppName(context: Context): String = context.getString(R.string.app_name)
	}
}
