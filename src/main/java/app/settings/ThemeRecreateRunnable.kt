package app.settings

import androidx.fragment.app.FragmentActivity

/**
 * Gets, on the UI thread, whether the app is ad-free and whether the ads consent was given. No
 * entry of this screen depends on them (it offers no privacy choice), so nothing is recreated: a
 * screen closed meanwhile is left alone, a shown one keeps its preferences.
 */
class ThemeRecreateRunnable(
    adFree: Boolean,
    consentObtained: Boolean,
    val fragment: SettingsFragment,
    val activity: FragmentActivity
) : Runnable {
    override fun run() {
        if (!fragment.isAdded || activity.isFinishing) {
            return
        }
    }
}
