package com.cybetro.grid_puzzle.shared.ui.intro

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.cybetro.grid_puzzle.shared.ui.main.MainActivity
import com.cybetro.grid_puzzle.star_battle.R
import com.google.android.material.appbar.MaterialToolbar
import grid_puzzle.shared.app.base.GridPuzzleApp

/**
 * The intro: what the puzzle is about. Seeing it once keeps the splash from opening it again.
 */
class IntroActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_text_screen)
		setSupportActionBar(findViewById<MaterialToolbar>(R.id.text_screen_toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		findViewById<TextView>(R.id.text_screen_title).setText(R.string.intro_title)
		findViewById<TextView>(R.id.text_screen_text).setText(R.string.intro_text)
		PreferenceManager.getDefaultSharedPreferences(this).edit()
			.putBoolean(GridPuzzleApp.INTRO_SEEN, true).apply()
	}

	override fun onSupportNavigateUp(): Boolean {
		onBackPressed()
		return true
	}

	/** Opened by the splash on the first start, the intro goes on to the main screen. */
	override fun onBackPressed() {
		if (isTaskRoot)
			startActivity(Intent(this, MainActivity::class.java))
		finish()
	}
}
