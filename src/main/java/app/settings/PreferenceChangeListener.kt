package app.settings

import androidx.preference.Preference

class PreferenceChangeListener(
        @JvmField val fragment: SettingsFragment,
        @JvmField val variant: Int
) : Preference.OnPreferenceChangeListener {

    /**
     * Variant 0 expects the value to be a String. Other variants recreate the activity, and do
     * nothing when detached. The new value is always stored.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (variant) {
            0 -> fragment.app.applyDarkMode(newValue as String)
            else -> fragment.activity?.recreate()
        }
        return true
    }
}
