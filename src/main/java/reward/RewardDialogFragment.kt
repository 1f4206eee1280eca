package reward

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.cybetro.grid_puzzle.star_battle.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import format.TimeFormatter
import level.DifficultyLevel

/**
 * The puzzle-finished dialog: which puzzle, the time it took and, when there is one, the button to
 * the next puzzle. Arguments: difficulty_level, puzzle_index, puzzle_time (ms), puzzle_next_enabled.
 */
class RewardDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val level = DifficultyLevel.entries[args.getInt("difficulty_level")]
        val time = TimeFormatter.formatDuration(args.getLong("puzzle_time"))
        val message = getString(R.string.reward_message, getString(level.titleRes), args.getInt("puzzle_index") + 1, time)
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.reward_title)
            .setMessage(message)
            .setNegativeButton(R.string.snackbar_action, null)
        if (args.getBoolean("puzzle_next_enabled")) {
            builder.setPositiveButton(R.string.next_puzzle) { _, _ -> (activity as? RewardDialogListener)?.openNextPuzzle() }
        }
        return builder.create()
    }
}
