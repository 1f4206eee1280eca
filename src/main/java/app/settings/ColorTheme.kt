package app.settings

import androidx.annotation.StringRes
import com.cybetro.grid_puzzle.star_battle.R

/**
 * The colour themes offered in the settings; ThemedActivity maps each key to its style.
 */
enum class ColorTheme(val key: String, @StringRes val labelRes: Int) {
	PAPER("paper", R.string.color_theme_paper),
	DARK_BLUE("dark_blue", R.string.color_theme_dark_blue),
	BRIGHT_BLUE("bright_blue", R.string.color_theme_bright_blue),
	RED("red", R.string.color_theme_red),
	PURPLE("purple", R.string.color_theme_purple),
	ORANGE("orange", R.string.color_theme_orange),
	BLUE("blue", R.string.color_theme_blue),
	GREEN("green", R.string.color_theme_green),
	YELLOW("yellow", R.string.color_theme_yellow),
	TEAL("teal", R.string.color_theme_teal)
}
