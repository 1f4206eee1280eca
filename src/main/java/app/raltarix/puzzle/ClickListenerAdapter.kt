package app.raltarix.puzzle

import android.view.View
import com.cybetro.grid_puzzle.star_battle.ui.puzzle.RaltaRixActivity

/** kind 0: the bottom bar's back arrow leaves the puzzle; kind 1: the button opens the next puzzle. */
class ClickListenerAdapter(val activity: RaltaRixActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.openNextPuzzle()
        }
    }
}
