package com.cybetro.grid_puzzle.star_battle

import android.content.Context
import app.settings.ColorTheme
import di.ServiceLocator
import grid_puzzle.shared.app.base.GridPuzzleApp
import repository.PuzzleRepository

/**
 * The Star Battle application.
 */
class RaltaRixApp : GridPuzzleApp() {
	override val hasIntro = true

	// mainscreen: the colour theme of a first start
	val defaultColorTheme = ColorTheme.PAPER

	// services: ads and purchases
	/** The interstitial unit loaded after a finished puzzle (the Mobile Ads test unit). */
	val adUnitId = "ca-app-pub-3940256099942544/1033173712"
	/** When the last interstitial was shown (elapsed ms); at most one every two minutes. */
	var lastAdTime = 0L
	// end services

	override fun onCreate() {
		super.onCreate()
		PuzzleRepository.init(this)
		ServiceLocator.app = this
	}

	companion object {
		@JvmStatic
		fun getAppName(context: Context): String = context.getString(R.string.app_name)
	}
}
