package com.cybetro.grid_puzzle.shared.ui.intro

import android.content.Intent
import android.os.Bundle
import androidx.preference.PreferenceManager
import app.ui.TextScreenActivity
import com.cybetro.grid_puzzle.shared.ui.main.MainActivity
import com.cybetro.grid_puzzle.star_battle.R
import grid_puzzle.shared.app.base.GridPuzzleApp

/**
 * The intro: what the puzzle is about. Seeing it once keeps the splash from opening it again.
 */
class IntroActivity : TextScreenActivity(R.string.intro_title, R.string.intro_text) {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		PreferenceManager.getDefaultSharedPreferences(this).edit()
			.putBoolean(GridPuzzleApp.INTRO_SEEN, true).apply()
	}

	/** Opened by the splash on the first start, the intro goes on to the main screen. */
	override fun onBackPressed() {
		if (isTaskRoot)
			startActivity(Intent(this, MainActivity::class.java))
		finish()
	}
}
