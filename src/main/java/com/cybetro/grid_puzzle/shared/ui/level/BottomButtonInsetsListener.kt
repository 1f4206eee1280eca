package com.cybetro.grid_puzzle.shared.ui.level

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import grid_puzzle.shared.app.base.dp

/**
 * Keeps a bottom button of the level screen clear of the system bars: kind 0 is the navigation
 * FAB (bottom end), kind 1 the options button (bottom start).
 */
class BottomButtonInsetsListener(val activity: Activity, val kind: Int) : OnApplyWindowInsetsListener {
	private val margin = 16.dp(activity.resources.displayMetrics.density)

	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
		val params = view.layoutParams as ViewGroup.MarginLayoutParams
		params.bottomMargin = bars.bottom + margin
		if (kind == 0) params.rightMargin = bars.right + margin else params.leftMargin = bars.left + margin
		view.layoutParams = params
		return insets
	}
}
