package com.cybetro.grid_puzzle.shared.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cybetro.grid_puzzle.star_battle.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * The main screen.
 */
class MainActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)
		setSupportActionBar(findViewById<MaterialToolbar>(R.id.main_toolbar))
	}
}
