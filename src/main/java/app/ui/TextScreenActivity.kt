/*
 * Subclasses pass a title and a text string resource. onCreate inflates the shared layout, makes
 * its toolbar the action bar with Up shown, and fills in both texts.
 */
package app.ui

import android.os.Bundle
import android.widget.TextView
import com.cybetro.grid_puzzle.star_battle.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * A plain screen: a toolbar with Up, a title and a text from strings.
 */
abstract class TextScreenActivity(private val titleRes: Int, private val textRes: Int) : ThemedActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_text_screen)
		setSupportActionBar(findViewById<MaterialToolbar>(R.id.text_screen_toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		findViewById<TextView>(R.id.text_screen_title).setText(titleRes)
		findViewById<TextView>(R.id.text_screen_text).setText(textRes)
	}

	override fun onSupportNavigateUp(): Boolean {
		// Up goes through onBackPressed, so a subclass that overrides it, as IntroActivity does,
		// handles Up and Back the same way.
		onBackPressed()
		return true
	}
}
