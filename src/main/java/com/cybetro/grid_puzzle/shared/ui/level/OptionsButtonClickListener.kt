package com.cybetro.grid_puzzle.shared.ui.level

import android.view.View
import android.app.Activity

/**
 * The level screen's options button (kind 7): opens the options menu.
 */
class OptionsButtonClickListener(val kind: Int, val activity: Activity) : View.OnClickListener {
	override fun onClick(view: View) {
		activity.openOptionsMenu()
	}
}
