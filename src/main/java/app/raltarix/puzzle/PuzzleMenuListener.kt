/*
 * Handles the puzzle toolbar's menu clicks and the bottom-margin window insets of one view,
 * reading and changing the activity's view model game state. Reset asks for confirmation in a
 * dialog. Undo and redo move the history position and replay one move, then refresh the view
 * model. Hint clears cell marks, then looks for a rule breach, then a cell that contradicts the
 * solution, then tries the solver strategies in order, and shows the first hint it finds. Check
 * reports solved, an error, or no errors so far.
 */
package app.raltarix.puzzle

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.cybetro.grid_puzzle.star_battle.R
import com.cybetro.grid_puzzle.star_battle.ui.puzzle.RaltaRixActivity
import dialogs.ConfirmResetDialog
import format.HintTransform
import hints.Hint
import display.DisplayUtils

class PuzzleMenuListener(val activity: RaltaRixActivity) : OnApplyWindowInsetsListener,
    Toolbar.OnMenuItemClickListener {

    /**
     * Returns true for the five handled ids and false for any other id, so the click is reported
     * as not consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        var result = true

        when (item.itemId) {
            R.id.piToolbarReset -> {
                val dialog = ConfirmResetDialog()
                // Skips showing the dialog while the activity is finishing or destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    dialog.show(activity.supportFragmentManager, "confirmResetDialog")
                }
            }
            R.id.piToolbarUndo -> {
                val viewModel = activity.viewModel
                val game = viewModel.gameState
                if (game != null) {
                    val history = game.history
                    var position = history.position
                    // The position counts the moves applied so far, so undo decrements it first
                    // and replays that move; for example, position 3 becomes 2 and moves[2] is
                    // applied with true as the third argument.
                    if (position > 0) {
                        position--
                        history.position = position
                        game.applyMove(history.moves[position], false, true)
                    }
                }
                // Refresh runs even when there is no game or nothing to undo.
                viewModel.refresh()
            }
            R.id.piToolbarRedo -> {
                val viewModel = activity.viewModel
                val game = viewModel.gameState
                if (game != null) {
                    val history = game.history
                    // Post-increment keeps the old index, so with position 2 and five moves,
                    // moves[2] is applied and the position becomes 3; this keeps the position
                    // between 0 and moves.size.
                    if (history.position < history.moves.size) {
                        val position = history.position++
                        game.applyMove(history.moves[position], false, false)
                    }
                }
                viewModel.refresh()
            }
            R.id.piToolbarHint -> {
                val game = activity.viewModel.gameState
                var hint: Hint? = null
                if (game != null) {
                    val solver = game.board
                    val cells = solver.cells
                    // All four marks are cleared on every cell so that marks left by an earlier
                    // hint or check don't stay on the board.
                    for (cell in cells) {
                        cell.isHighlighted = false
                        cell.isHintSource = false
                        cell.isHintTarget = false
                        cell.isWrong = false
                    }
                    // A rule breach takes priority over both the solution comparison and the
                    // strategies.
                    hint = solver.checkRules()
                    if (hint == null) {
                        // Report the first filled cell that contradicts the solution
                        val solution = solver.solution
                        if (solution != null) {
                            for ((index, cell) in cells.withIndex()) {
                                val value = cell.value
                                // Value 0 is skipped as empty. A value of 2 where the solution
                                // holds 1 gives the wrong-dot message, and any other mismatching
                                // value throws an Error.
                                if (value != 0 && value != solution[index]) {
                                    cell.isWrong = true
                                    val messageId = when (value) {
                                        1 -> R.string.hint_wrong_star
                                        2 -> R.string.hint_wrong_dot
                                        else -> throw Error("Wrong value")
                                    }
                                    hint = Hint().apply { addMessage(messageId) }
                                    break
                                }
                            }
                        }
                        // The Elvis chain stops at the first non-null result, so rows are tried
                        // before columns and the advanced hint only when every other strategy
                        // returns null.
                        if (hint == null) {
                            // Try the hint strategies in order
                            hint = solver.findForcedStars(true) as Hint?
                                ?: solver.findForcedDots(true) as Hint?
                                ?: solver.findRegionHint(true) as Hint?
                                ?: solver.findNeighbourHint(true) as Hint?
                                ?: solver.findLineHint(solver.rows, true, true) as Hint?
                                ?: solver.findLineHint(solver.columns, false, true) as Hint?
                                ?: solver.findAdvancedHint(true) as Hint?
                        }
                    }
                }
                // With no game, or with no hint from any step, the finished message is shown.
                val shown = hint ?: Hint().apply { addMessage(R.string.msgFinished) }
                // Parts are joined with single spaces, and each part passes through HintTransform
                // built from the activity, 3 and the hint.
                val text = shown.parts.joinToString(" ", transform = HintTransform(activity, 3, shown))
                activity.showPuzzleMessage(text, true)
            }
            R.id.piToolbarCheck -> {
                val viewModel = activity.viewModel
                // Solved needs a game and the solver to report it solved.
                val solved = if (viewModel.gameState != null) {
                    val game = viewModel.gameState
                    game != null && game.board.isComplete
                } else {
                    false
                }
                val messageId = if (solved) {
                    R.string.msgValidSolution
                } else {
                    // For example, values [1,0,2] against solution [1,2,1] skip the empty index 1
                    // and stop at index 2 with the invalid message.
                    var id = R.string.msgNoErrorsSofar
                    if (viewModel.gameState != null) {
                        val game = viewModel.gameState
                        if (game != null) {
                            val board = game.board
                            val solution = board.solution
                            if (solution != null) {
                                for ((index, value) in board.currentValues().withIndex()) {
                                    if (value != 0 && value != solution[index]) {
                                        id = R.string.msgInvalidSolution
                                        break
                                    }
                                }
                            }
                        }
                    }
                    id
                }
                activity.showPuzzleMessage(activity.resources.getString(messageId), false)
            }
            else -> {
                result = false
            }
        }
        return result
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val extraMargin = DisplayUtils.dpToPx(activity, 32f)
        // The cast throws ClassCastException if the view's parent does not give it margin layout
        // params.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a 48 px bottom inset plus 64 px from dpToPx gives a 112 px margin.
        params.bottomMargin = systemInsets.bottom + extraMargin
        // Assigning the params back makes the view request a new layout with the new margin.
        view.layoutParams = params
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
