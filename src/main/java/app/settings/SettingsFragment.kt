package app.settings

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference
import app.dialogs.ResetCancel
import b3.G_2
import b3.L
import com.cybetro.grid_puzzle.shared.ui.settings.SettingsActivity
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp
import h.d_2
import h.p_2
import o0.s_2
import o0.x_2
import r5.D_2
import r5.w_2

/**
 * Builds the settings screen and adds the puzzle-specific and generated list preferences.
 */
class SettingsFragment : s_2() {

    lateinit var app: RaltaRixApp
    lateinit var prefs: SharedPreferences

    /**
     * app and prefs are set only while attached. Otherwise they stay unset, and the prefs read
     * below throws.
     */
    override fun c(s: String?) {
        val activity = activity
        if (activity != null) {
            app = activity.application as RaltaRixApp
            prefs = activity.getSharedPreferences(x_2.a(activity), 0)
        }
        // Inflate the screen and show the one for the given key, scheduling a bind if needed.
        val manager = b ?: throw RuntimeException("This should be called after super.onCreate.")
        val screen = manager.d(requireContext())
        var target: Preference? = screen
        if (s != null) {
            // A key that names anything other than a PreferenceScreen throws
            // IllegalArgumentException.
            target = screen.B(s)
            if (target !is PreferenceScreen) {
                throw IllegalArgumentException("Preference object with key $s is not a PreferenceScreen")
            }
        }
        val newScreen = target as PreferenceScreen?
        val current = b.g
        // The screen is swapped only when it differs, and the old one gets n(). Message 1 is
        // posted only when e is set and none is pending, so binds are not queued twice.
        if (newScreen !== current) {
            current?.n()
            b.g = newScreen
            if (newScreen != null) {
                d = true
                if (e) {
                    val handler = g
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget()
                    }
                }
            }
        }
        val group = b("puzzle_specific_preferences") as PreferenceCategory?
        if (group != null) {
            val app = this.app
            val context = b.a
            val sharedPreferences = context.getSharedPreferences(x_2.a(context), 0)
            // Move the old on/off region colour setting over to the region background setting.
            if (sharedPreferences.contains("region_bg_colors")) {
                val regionBg = if (sharedPreferences.getBoolean("region_bg_colors", true)) "themed" else "none"
                val editor = sharedPreferences.edit()
                editor.putString("region_bg", regionBg)
                editor.remove("region_bg_colors")
                editor.apply()
            }
            val switchPreference = SwitchPreference(context, null)
            switchPreference.v("auto_place_dots")
            switchPreference.w(context.resources.getString(2131952051))
            switchPreference.u = false
            // Labels and keys come from the same entries in the same order, so index i pairs them.
            val regionLabels: Array<CharSequence> = RegionBg.entries.map { app.getString(it.labelRes) }.toTypedArray()
            val regionKeys: Array<CharSequence> = RegionBg.entries.map { it.key }.toTypedArray()
            val regionTitle = context.resources.getString(2131951987)
            val regionPreference = ListPreference(context, null)
            regionPreference.v("region_bg")
            regionPreference.O = regionTitle
            regionPreference.w(regionTitle)
            // One I3.e_2 instance is created lazily and shared by both lists.
            if (I3.e_2.d == null) {
                I3.e_2.d = I3.e_2(27)
            }
            regionPreference.M = I3.e_2.d
            regionPreference.h()
            regionPreference.U = regionLabels
            regionPreference.V = regionKeys
            regionPreference.u = "themed"
            val voidLabels: Array<CharSequence> = VoidSize.entries.map { app.getString(it.labelRes) }.toTypedArray()
            val voidKeys: Array<CharSequence> = VoidSize.entries.map { it.key }.toTypedArray()
            val voidTitle = context.resources.getString(2131952052)
            val voidPreference = ListPreference(context, null)
            voidPreference.v("void_size")
            voidPreference.O = voidTitle
            voidPreference.w(voidTitle)
            if (I3.e_2.d == null) {
                I3.e_2.d = I3.e_2(27)
            }
            voidPreference.M = I3.e_2.d
            voidPreference.h()
            voidPreference.U = voidLabels
            voidPreference.V = voidKeys
            voidPreference.u = VoidSize.DEFAULT.key
            for (preference in listOf<Preference>(switchPreference, regionPreference, voidPreference)) {
                if (preference.C) {
                    preference.C = false
                    preference.h()
                }
                group.A(preference)
            }
        }
        val useCompat = Build.VERSION.SDK_INT < 29
        // Below API 29 FOLLOW_SYSTEM is dropped, and from 29 FOLLOW_SYSTEM_COMPAT is. Either way
        // exactly one follow-system entry is shown.
        val darkModes = DarkMode.entries.filter {
            if (useCompat) it != DarkMode.FOLLOW_SYSTEM else it != DarkMode.FOLLOW_SYSTEM_COMPAT
        }
        val darkModeLabels: Array<CharSequence> = darkModes.map { getString(it.labelRes) }.toTypedArray()
        val darkModeKeys: Array<CharSequence> = darkModes.map { it.key }.toTypedArray()
        val darkModePreference = b("dark_mode") as ListPreference?
        if (darkModePreference != null) {
            darkModePreference.C(darkModeLabels)
            darkModePreference.V = darkModeKeys
            darkModePreference.u = "followSystem"
            darkModePreference.e = PreferenceChangeListener(this, 0)
        }
        val themeLabels: Array<CharSequence> = ColorTheme.entries.map { getString(it.labelRes) }.toTypedArray()
        val themeKeys: Array<CharSequence> = ColorTheme.entries.map { it.key }.toTypedArray()
        val themePreference = b("color_theme") as ListPreference?
        if (themePreference != null) {
            themePreference.C(themeLabels)
            themePreference.V = themeKeys
            themePreference.e = PreferenceChangeListener(this, 1)
        }
        val languageKeys: Array<CharSequence> = Language.entries.map { it.key }.toTypedArray()
        val languageLabels: Array<CharSequence> = Language.entries.map { it.label }.toTypedArray()
        // Only the first label is replaced by a resource string, and its key stays unchanged.
        languageLabels[0] = getString(2131952057)
        // The first app locale's language is used, or "en" when it is null. An empty list selects
        // "default", which SettingsHandler maps back to M.k_2.b.
        val language = if (!p_2.b().a.a.isEmpty()) {
            p_2.b().a.a.get(0)?.language ?: "en"
        } else {
            "default"
        }
        val languagePreference = b("language") as ListPreference?
        if (languagePreference != null) {
            languagePreference.C(languageLabels)
            languagePreference.V = languageKeys
            languagePreference.D(language)
            languagePreference.e = SettingsHandler(0)
        }
        val resetPreference = b("reset_puzzles")
        val dialogActivity = getActivity()
        if (dialogActivity != null) {
            // The dialog is built once per screen creation and reused on each click. It is built
            // even when reset_puzzles is absent.
            val builder = w3.b_2(dialogActivity)
            val params = builder.c as d_2
            params.d = params.a.getText(2131951954)
            params.f = params.a.getText(2131951706)
            val resetListener = ResetHandler(this, dialogActivity)
            params.g = params.a.getText(2131951953)
            params.h = resetListener
            val cancelListener = ResetCancel(1)
            params.i = params.a.getText(2131951667)
            params.j = cancelListener
            val dialog = builder.f()
            if (resetPreference != null) {
                resetPreference.f = PreferenceActionListener(1, dialog)
            }
        }
        val timerPreference = b("show_puzzle_timer") as SwitchPreference?
        if (!prefs.getBoolean("show_time", true) && timerPreference != null) {
            timerPreference.x(false)
        }
        val showTimePreference = b("show_time") as SwitchPreference?
        if (showTimePreference != null) {
            // timerPreference may be null here.
            showTimePreference.e = PreferenceActionListener(0, timerPreference)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val activity = activity
        if (activity is SettingsActivity) {
            // This is read on the calling thread before the coroutine starts, and its result is
            // fixed for that run.
            val isStatusThree = ((b3.b_2.d(activity).g as G_2).a_6() as L).a() == 3
            w_2.l(
                w_2.a(W2.h_2.S(w_2.b(), D_2.b)),
                null,
                { themeRecreateCoroutine(activity, isStatusThree, this@SettingsFragment) },
                3
            )
        }
    }
}
