package grid_puzzle.shared.app.base

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.cybetro.grid_puzzle.star_battle.R

/**
 * Base of the puzzle apps: what the splash screen shows and where it goes next.
 */
abstract class GridPuzzleApp : Application() {
	abstract val hasIntro: Boolean

	/** The intro opens on the first start only; IntroActivity marks it as seen. */
	fun showIntro(): Boolean = hasIntro &&
		!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(INTRO_SEEN, false)

	fun puzzleLogo(): Drawable? = ContextCompat.getDrawable(this, R.drawable.puzzle_logo)

	fun puzzleName(): CharSequence = getString(R.string.app_name)

	companion object {
		const val INTRO_SEEN = "intro_seen"
	}
}
