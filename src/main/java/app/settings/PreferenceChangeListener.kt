package app.settings

import androidx.preference.Preference
import java.io.Serializable

class PreferenceChangeListener(
        @JvmField val fragment: SettingsFragment,
        @JvmField val variant: Int
) : o0.l_2 {

    /**
     * Variant 0 expects the value to be a String. Other variants recreate the activity, and do
     * nothing when detached.
     */
    override fun a(preference: Preference, s: Serializable?) {
        when (variant) {
            0 -> fragment.app.applyDarkMode(s as String)
            else -> fragment.activity?.recreate()
        }
    }
}
