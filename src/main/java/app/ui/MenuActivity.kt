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
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp

/**
 * Shared options menu for its subclasses; creating and preparing the menu are final, so subclasses
 * can only add item handling.
 */
abstract class MenuActivity : ThemedActivity() {
	val menuViewModel: MenuViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Store updates may change purchase state, so the menu is invalidated and
		// onPrepareOptionsMenu runs again.
		RepositoryProvider.current().storeUpdates.observe(this) {
			invalidateOptionsMenu()
		}
	}

	final override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(2131689472, menu)
		return true
	}

	/**
	 * Known items open their screen and consume the click; any other item goes to the superclass.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			2131361870 -> { startActivity(Intent(this, SettingsActivity::class.java)) }
			2131361868 -> { startActivity(Intent(this, HowToPlayActivity::class.java)) }
			2131361869 -> { startActivity(Intent(this, MorePuzzleGamesActivity::class.java)) }
			2131361871 -> { startActivity(Intent(this, ShopActivity::class.java)) }
			2131361866 -> { startActivity(Intent(this, AboutActivity::class.java)) }
			2131361867 -> { startActivity(Intent(this, IntroActivity::class.java)) }
			else -> return super.onOptionsItemSelected(item)
		}
		return true
	}

	/**
	 * Items are looked up with ?., so a menu without one of them is skipped instead of failing.
	 */
	final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
		super.onPrepareOptionsMenu(menu)

		if(!(application as RaltaRixApp).hasIntro)
			menu.findItem(2131361867)?.setVisible(false)

		if(menuViewModel.isPurchased)
			menu.findItem(2131361869)?.setVisible(false)

		return true
	}
}
