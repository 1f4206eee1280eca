package app.settings

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.core.os.LocaleListCompat

/**
 * The app's own language list, empty for the system language. AppCompatDelegate's application
 * locales are newer than the appcompat this build links, so this does what they do: from API 33
 * the platform LocaleManager holds the list (nothing happens without one); below, it is kept for
 * the running process.
 */
object AppLocales {
    private var requested: LocaleListCompat = LocaleListCompat.getEmptyLocaleList()

    fun getApplicationLocales(context: Context): LocaleListCompat =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getSystemService(LocaleManager::class.java)?.applicationLocales?.let { LocaleListCompat.wrap(it) }
                ?: LocaleListCompat.getEmptyLocaleList()
        } else {
            requested
        }

    fun setApplicationLocales(context: Context, locales: LocaleListCompat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getSystemService(LocaleManager::class.java)?.applicationLocales = locales.unwrap() as LocaleList
        } else {
            requested = locales
        }
    }
}
