package A1

import android.view.View
import com.cybetro.grid_puzzle.shared.ui.level.LevelActivity

/**
 * The level screen's options button (kind 7): opens the options menu.
 */
class ButtonClickListener(val kind: Int, val activity: LevelActivity) : View.OnClickListener {
	override fun onClick(view: View) {
		activity.openOptionsMenu()
	}
}
