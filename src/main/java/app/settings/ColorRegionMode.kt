package app.settings

import com.cybetro.grid_puzzle.star_battle.R

/**
 * How the puzzle screen fills the regions ("region_bg"); SettingsFragment lists the entries in this
 * order.
 */
enum class ColorRegionMode(val key: String, val labelRes: Int) {
    THEMED("themed", R.string.region_bg_themed),
    COLORED("colored", R.string.region_bg_colored),
    NONE("none", R.string.region_bg_none)
}
