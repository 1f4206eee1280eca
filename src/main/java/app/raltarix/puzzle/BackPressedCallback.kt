package app.raltarix.puzzle

import androidx.activity.OnBackPressedCallback
import com.cybetro.grid_puzzle.star_battle.ui.puzzle.RaltaRixActivity

/** Back leaves the puzzle screen; its state is saved on pause. */
class BackPressedCallback(val activity: RaltaRixActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
