package app.settings

import com.cybetro.grid_puzzle.star_battle.R

/**
 * The "dark_mode" choices. Below API 29 the system has no dark theme, so the follow-system entry
 * there is the battery saver one (FOLLOW_SYSTEM_COMPAT); both carry the key "followSystem", the
 * default, and RaltaRixApp.applyDarkMode picks the mode by API level.
 */
enum class DarkMode(val key: String, val labelRes: Int) {
    LIGHT("light", R.string.dark_mode_light),
    DARK("dark", R.string.dark_mode_dark),
    FOLLOW_SYSTEM("followSystem", R.string.dark_mode_follow_system),
    FOLLOW_SYSTEM_COMPAT("followSystem", R.string.dark_mode_battery_saver)
}
