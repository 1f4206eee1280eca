package listeners

import android.view.View
import puzzle.PuzzleFragment

/** The message's close action: hint and error marks are hidden again. */
class SnackbarActionListener(val kind: Int, val fragment: PuzzleFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.showCandidates = false
        fragment.binding?.raltaRixView?.invalidate()
    }
}
