/*
 * Asks for confirmation before a puzzle is cleared. Reset calls resetPuzzle on the host activity
 * only if it implements PuzzleDialogListener. Otherwise, and on cancel, the dialog just closes.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.cybetro.grid_puzzle.star_battle.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import reward.PuzzleDialogListener

/** Asks before a puzzle is cleared; "reset" hands over to the activity. */
class ConfirmResetDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.reset_title)
            .setMessage(R.string.reset_message)
            .setPositiveButton(R.string.settings_reset) { _, _ -> (activity as? PuzzleDialogListener)?.resetPuzzle() }
            .setNegativeButton(R.string.settings_cancel, null)
            .create()
}
