/*
 * Builds the settings screen from the XML resource, then adds and configures preferences in code.
 * When the puzzle-specific category is present, it moves an old boolean region-colour value to a
 * string key and appends three preferences whose choices come from enum entries. The dark mode,
 * colour theme and language lists take their entries from enums, and their change listeners come
 * from PreferenceChangeListener and SettingsHandler. The reset preference gets a prebuilt
 * confirmation dialog, and the timer switch is linked to show_time. Once the view exists, the
 * consent status is read and a background coroutine passes its result back to the UI thread.
 */
package app.settings

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import app.dialogs.ResetCancel
import com.cybetro.grid_puzzle.shared.ui.settings.SettingsActivity
import com.cybetro.grid_puzzle.star_battle.R
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.ump.ConsentInformation
import com.google.android.ump.internal.ConsentComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Both fields are assigned in onCreatePreferences only when an activity is attached, and later
     * lines read them; reading them unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var app: RaltaRixApp
    lateinit var prefs: SharedPreferences

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val activity = activity
        if (activity != null) {
            app = activity.application as RaltaRixApp
            prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        }
        // Inflate the screen, or the sub-screen with the given key.
        setPreferencesFromResource(R.xml.settings, rootKey)
        val group = findPreference<PreferenceCategory>("puzzle_specific_preferences")
        if (group != null) {
            // Local copy of the field, captured by the map lambdas that build the region and void
            // labels.
            val app = this.app
            val context = preferenceManager.context
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // Move the old on/off region colour setting over to the region background setting.
            if (sharedPreferences.contains("region_bg_colors")) {
                // A stored true becomes "themed" and a stored false becomes "none"; the true
                // default is unused, because contains() has already confirmed the key.
                val regionBg = if (sharedPreferences.getBoolean("region_bg_colors", true)) "themed" else "none"
                val editor = sharedPreferences.edit()
                editor.putString("region_bg", regionBg)
                editor.remove("region_bg_colors")
                // Removing the old key means this branch runs only once, even though apply()
                // writes asynchronously.
                editor.apply()
            }
            val switchPreference = SwitchPreference(context, null)
            switchPreference.key = "auto_place_dots"
            switchPreference.title = context.resources.getString(R.string.settings_auto_place_dots)
            switchPreference.setDefaultValue(false)
            // Labels and keys are mapped from the same entries in the same order, so entries[i] is
            // always shown for entryValues[i].
            val regionLabels: Array<CharSequence> = ColorRegionMode.entries.map { app.getString(it.labelRes) }.toTypedArray()
            val regionKeys: Array<CharSequence> = ColorRegionMode.entries.map { it.key }.toTypedArray()
            val regionTitle = context.resources.getString(R.string.settings_region_bg)
            val regionPreference = ListPreference(context, null)
            regionPreference.key = "region_bg"
            regionPreference.dialogTitle = regionTitle
            regionPreference.title = regionTitle
            // Both lists share the one simple summary provider: the summary is the chosen entry.
            regionPreference.summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            regionPreference.entries = regionLabels
            regionPreference.entryValues = regionKeys
            regionPreference.setDefaultValue("themed")
            val voidLabels: Array<CharSequence> = VoidSize.entries.map { app.getString(it.labelRes) }.toTypedArray()
            val voidKeys: Array<CharSequence> = VoidSize.entries.map { it.key }.toTypedArray()
            val voidTitle = context.resources.getString(R.string.settings_void_size)
            val voidPreference = ListPreference(context, null)
            voidPreference.key = "void_size"
            voidPreference.dialogTitle = voidTitle
            voidPreference.title = voidTitle
            voidPreference.summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            voidPreference.entries = voidLabels
            voidPreference.entryValues = voidKeys
            voidPreference.setDefaultValue(VoidSize.DEFAULT.key)
            // Each added preference stops reserving icon space before it is appended to the
            // category.
            for (preference in listOf<Preference>(switchPreference, regionPreference, voidPreference)) {
                preference.isIconSpaceReserved = false
                group.addPreference(preference)
            }
        }
        // Q is API 29. Below it FOLLOW_SYSTEM is dropped, otherwise FOLLOW_SYSTEM_COMPAT is
        // dropped, so the list offers exactly one of the two.
        val useCompat = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        val darkModes = DarkMode.entries.filter {
            if (useCompat) it != DarkMode.FOLLOW_SYSTEM else it != DarkMode.FOLLOW_SYSTEM_COMPAT
        }
        val darkModeLabels: Array<CharSequence> = darkModes.map { getString(it.labelRes) }.toTypedArray()
        val darkModeKeys: Array<CharSequence> = darkModes.map { it.key }.toTypedArray()
        val darkModePreference = findPreference<ListPreference>("dark_mode")
        if (darkModePreference != null) {
            darkModePreference.entries = darkModeLabels
            darkModePreference.entryValues = darkModeKeys
            darkModePreference.setDefaultValue("followSystem")
            // Variant 0 passes the new value, cast to String, to app.applyDarkMode.
            darkModePreference.onPreferenceChangeListener = PreferenceChangeListener(this, 0)
        }
        val themeLabels: Array<CharSequence> = ColorTheme.entries.map { getString(it.labelRes) }.toTypedArray()
        val themeKeys: Array<CharSequence> = ColorTheme.entries.map { it.key }.toTypedArray()
        val themePreference = findPreference<ListPreference>("color_theme")
        if (themePreference != null) {
            themePreference.entries = themeLabels
            themePreference.entryValues = themeKeys
            // Variant 1 recreates the activity, so the chosen theme takes effect on the rebuilt
            // screen.
            themePreference.onPreferenceChangeListener = PreferenceChangeListener(this, 1)
        }
        val languageKeys: Array<CharSequence> = Language.entries.map { it.key }.toTypedArray()
        val languageLabels: Array<CharSequence> = Language.entries.map { it.label }.toTypedArray()
        // The first Language entry keeps its key but shows the localized "default" label.
        languageLabels[0] = getString(R.string.settings_language_default)
        // The first app locale's language is used, or "en" when it is null. An empty list selects
        // "default", which SettingsHandler maps back to the empty list.
        val language = if (!AppLocales.getApplicationLocales(requireContext()).isEmpty) {
            AppLocales.getApplicationLocales(requireContext()).get(0)?.language ?: "en"
        } else {
            "default"
        }
        val languagePreference = findPreference<ListPreference>("language")
        if (languagePreference != null) {
            languagePreference.entries = languageLabels
            languagePreference.entryValues = languageKeys
            // The shown value is recomputed from the current app locales each time the screen is
            // built, not read from the stored preference.
            languagePreference.value = language
            // Variant 0's onPreferenceChange turns "default" into the empty locale list and any
            // other value into a list of language tags, then applies it.
            languagePreference.onPreferenceChangeListener = SettingsHandler(0)
        }
        val resetPreference = findPreference<Preference>("reset_puzzles")
        val dialogActivity = getActivity()
        if (dialogActivity != null) {
            // The dialog is built once, and only while an activity is attached; if there is none,
            // the reset preference gets no click listener.
            val builder = MaterialAlertDialogBuilder(dialogActivity)
            builder.setTitle(R.string.settings_reset_title)
            builder.setMessage(R.string.settings_reset_message)
            builder.setPositiveButton(R.string.settings_reset, ResetHandler(this, dialogActivity))
            builder.setNegativeButton(R.string.settings_cancel, ResetCancel(1))
            val dialog = builder.create()
            if (resetPreference != null) {
                // Variant 1 of the action listener is given the prebuilt dialog.
                resetPreference.onPreferenceClickListener = PreferenceActionListener(1, dialog)
            }
        }
        val timerPreference = findPreference<SwitchPreference>("show_puzzle_timer")
        // The show_time default of true keeps the timer switch enabled when the key has never been
        // stored.
        if (!prefs.getBoolean("show_time", true) && timerPreference != null) {
            timerPreference.isEnabled = false
        }
        val showTimePreference = findPreference<SwitchPreference>("show_time")
        if (showTimePreference != null) {
            // Variant 0 receives the timer switch, which may be null if the XML lacks it.
            showTimePreference.onPreferenceChangeListener = PreferenceActionListener(0, timerPreference)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        // The consent check and coroutine run only when the host is a SettingsActivity.
        if (activity is SettingsActivity) {
            // The status is read on the calling thread before launching, and only OBTAINED counts
            // as true.
            val consentObtained = (ConsentComponents.get(activity).consentInformation.get() as ConsentInformation).consentStatus == ConsentInformation.ConsentStatus.OBTAINED
            // The scope has its own Job on the IO dispatcher, and themeRecreateCoroutine posts its
            // result back through runOnUiThread.
            CoroutineScope(Job() + Dispatchers.IO).launch {
                themeRecreateCoroutine(activity, consentObtained, this@SettingsFragment)
            }
        }
    }
}
