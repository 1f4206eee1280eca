package com.cybetro.grid_puzzle.star_battle

import android.content.Context
import grid_puzzle.shared.app.base.GridPuzzleApp
import repository.PuzzleRepository

/**
 * The Star Battle application.
 */
class RaltaRixApp : GridPuzzleApp() {
	override val hasIntro = true

	override fun onCreate() {
		super.onCreate()
		PuzzleRepository.init(this)
	}

	companion object {
		@JvmStatic
		fun getAppName(context: Context): String = context.getString(R.string.app_name)
	}
}
