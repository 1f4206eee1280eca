/*
 * Base activity that gives themed screens a shared options menu: it inflates one menu, starts a
 * screen for each item and hides items based on app and view-model state. onCreate subscribes to
 * the repository's store updates, and each emission invalidates the options menu. That makes the
 * menu callbacks run again, so item visibility always reflects the latest store and purchase
 * state.
 */
package app.ui

import M2.RepositoryProvider
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import com.cybetro.grid_puzzle.shared.ui.about.AboutActivity
import com.cybetro.grid_puzzle.shared.ui.how_to_play.HowToPlayActivity
import com.cybetro.grid_puzzle.shared.ui.intro.IntroActivity
import com.cybetro.grid_puzzle.shared.ui.more_puzzle_games.MorePuzzleGamesActivity
import com.cybetro.grid_puzzle.shared.ui.settings.SettingsActivity
import com.cybetro.grid_puzzle.shared.ui.shop.ShopActivity
import com.cybetro.grid_puzzle.star_battle.R
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp

abstract class MenuActivity : ThemedActivity() {
	val menuViewModel: MenuViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		RepositoryProvider.current().storeUpdates.observe(this) {
			invalidateOptionsMenu()
		}
	}

	/**
	 * Final so every subclass shows the same menu; returning true makes it visible.
	 */
	final override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.options_menu, menu)
		return true
	}

	/**
	 * Each known item starts its activity and consumes the click with true, while unknown ids go
	 * to the superclass.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.menu_settings -> { startActivity(Intent(this, SettingsActivity::class.java)) }
			R.id.menu_how_to_play -> { startActivity(Intent(this, HowToPlayActivity::class.java)) }
			R.id.menu_more_games -> { startActivity(Intent(this, MorePuzzleGamesActivity::class.java)) }
			R.id.menu_shop -> { startActivity(Intent(this, ShopActivity::class.java)) }
			R.id.menu_about -> { startActivity(Intent(this, AboutActivity::class.java)) }
			R.id.menu_intro -> { startActivity(Intent(this, IntroActivity::class.java)) }
			else -> return super.onOptionsItemSelected(item)
		}
		return true
	}

	/**
	 * Runs after each invalidation, so visibility is recomputed from the intro flag and purchase
	 * state every time.
	 */
	final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
		super.onPrepareOptionsMenu(menu)

		if(!(application as RaltaRixApp).hasIntro)
			menu.findItem(R.id.menu_intro)?.setVisible(false)

		if(menuViewModel.isPurchased)
			menu.findItem(R.id.menu_more_games)?.setVisible(false)

		return true
	}
}
