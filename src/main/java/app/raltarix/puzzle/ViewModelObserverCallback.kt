package app.raltarix.puzzle

import android.view.View
import androidx.lifecycle.Observer
import com.cybetro.grid_puzzle.star_battle.R
import com.cybetro.grid_puzzle.star_battle.ui.puzzle.RaltaRixActivity
import game.GameState

/**
 * kind 0 observes the load result: without its puzzle the screen closes. kind 1 observes the game:
 * the timer runs while it is unsolved; a puzzle solved by a move starts the solved sequence, which
 * RaltaRixTask action 0 ends.
 */
class ViewModelObserverCallback(val activity: RaltaRixActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value == false) activity.finish()
            else -> {
                val game = value as? GameState ?: return
                val model = activity.viewModel
                if (game !== model.gameState) return
                val fab = activity.binding.fab
                if (!game.board.isComplete()) {
                    activity.puzzleTimer.start()
                    fab.hide()
                    return
                }
                activity.puzzleTimer.show(game)
                if (model.nextPuzzleIndex != null) {
                    fab.show()
                    fab.extend()
                }
                if (!model.isSolved) {
                    model.isSolved = true
                    // A puzzle that was already solved when it loaded has no moves in its history.
                    if (game.history.moves.isNotEmpty()) {
                        activity.binding.timer.visibility = View.VISIBLE
                        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
                        activity.setMenuItemEnabled(R.id.piToolbarReset, false)
                        activity.binding.root.postDelayed(RaltaRixTask(activity, 0), 1500L)
                    }
                }
            }
        }
    }
}
