package app.settings

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.SwitchPreference

/**
 * Kind 1 is the click listener of "reset_puzzles": it shows the confirm dialog in [target]. Kind 0
 * is the change listener of "show_time": the puzzle timer switch in [target] (may be null) is
 * enabled only while the time is shown.
 */
class PreferenceActionListener(kind: Int, val target: Any?) :
    Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        (target as AlertDialog).show()
        return true
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        (target as SwitchPreference?)?.isEnabled = newValue as Boolean
        return true
    }
}
