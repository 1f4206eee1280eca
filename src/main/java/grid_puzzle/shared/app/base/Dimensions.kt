package grid_puzzle.shared.app.base

import kotlin.math.roundToInt

/** This many dp in pixels at the given screen density. */
fun Int.dp(density: Float): Int = (this * density).roundToInt()
