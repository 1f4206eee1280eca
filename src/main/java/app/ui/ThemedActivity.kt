package app.ui

import android.os.Bundle
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.cybetro.grid_puzzle.star_battle.R
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp
import app.billing.AppRepository
import app.settings.ColorTheme

abstract class ThemedActivity : AppCompatActivity() {
    fun readColorTheme(): String {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing or unknown key is replaced by the app default and saved, so later reads and the
        // onResume check see the key of the style applied.
        return sharedPref.getString("color_theme", null)?.takeIf { key -> ColorTheme.entries.any { it.key == key } } ?: (application as RaltaRixApp).defaultColorTheme.key.also {
	        sharedPref.edit().putString("color_theme", it).apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Style resource for each color theme key; unknown keys fall back to the paper style
        when (readColorTheme()) {
            "paper" -> {
                setTheme(R.style.Theme_Puzzle_Paper)
            }
            "dark_blue" -> {
                setTheme(R.style.Theme_Puzzle_DarkBlue)
            }
            "bright_blue" -> {
                setTheme(R.style.Theme_Puzzle_BrightBlue)
            }
            "red" -> {
                setTheme(R.style.Theme_Puzzle_Red)
            }
            "purple" -> {
                setTheme(R.style.Theme_Puzzle_Purple)
            }
            "orange" -> {
                setTheme(R.style.Theme_Puzzle_Orange)
            }
            "blue" -> {
                setTheme(R.style.Theme_Puzzle_Blue)
            }
            "green" -> {
                setTheme(R.style.Theme_Puzzle_Green)
            }
            "yellow" -> {
                setTheme(R.style.Theme_Puzzle_Yellow)
            }
            "teal" -> {
                setTheme(R.style.Theme_Puzzle_Teal)
            }
            else -> {
                setTheme(R.style.Theme_Puzzle_Paper)
            }
        }
        // The theme is set before super.onCreate so it is in place before any view is created from
        // it.
        super.onCreate(savedInstanceState)
        // Tied to this activity's lifecycle; each update rebuilds the options menu.
        AppRepository.provider.get(application as RaltaRixApp).updates.observe(this) {
            invalidateOptionsMenu()
        }
    }

    override fun onResume() {
        super.onResume()
        val value = TypedValue()
        // Theme attribute holding the key of the color theme that was applied
        theme.resolveAttribute(R.attr.colorThemeKey, value, true)
        // A mismatch means the stored key changed after this activity was themed; recreating
        // reruns onCreate with the current key.
        if (value.string != readColorTheme())
            recreate()
    }
}
