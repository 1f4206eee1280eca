package com.cybetro.grid_puzzle.shared.ui.settings

import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import app.adapters.MultiAdapter
import app.settings.SettingsFragment
import app.ui.ThemedActivity
import com.cybetro.grid_puzzle.star_battle.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Hosts SettingsFragment below a toolbar. Themed, so a colour theme change recreates it in the new
 * theme.
 */
class SettingsActivity : ThemedActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.settings_activity)
		setSupportActionBar(findViewById<MaterialToolbar>(R.id.settings_toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		val container = ActivityCompat.requireViewById<FrameLayout>(this, R.id.settings_fragment_container)
		ViewCompat.setOnApplyWindowInsetsListener(container, MultiAdapter(13))
		// A recreated activity gets its fragment back from the saved state.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction()
				.replace(R.id.settings_fragment_container, SettingsFragment())
				.commit()
		}
	}

	override fun onSupportNavigateUp(): Boolean {
		finish()
		return true
	}
}
