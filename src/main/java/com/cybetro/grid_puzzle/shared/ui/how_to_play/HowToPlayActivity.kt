package com.cybetro.grid_puzzle.shared.ui.how_to_play

import android.os.Bundle
import android.widget.TextView
import app.ui.ThemedActivity
import com.cybetro.grid_puzzle.star_battle.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * The rules of the puzzle and how the grid is played.
 */
class HowToPlayActivity : ThemedActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_text_screen)
		setSupportActionBar(findViewById<MaterialToolbar>(R.id.text_screen_toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		findViewById<TextView>(R.id.text_screen_title).setText(R.string.how_to_play_title)
		findViewById<TextView>(R.id.text_screen_text).setText(R.string.how_to_play_text)
	}

	override fun onSupportNavigateUp(): Boolean {
		finish()
		return true
	}
}
