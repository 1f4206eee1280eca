package app.settings

import androidx.fragment.app.FragmentActivity

/** Waits for the check result, then hands it to the activity's UI thread. */
internal suspend fun themeRecreateCoroutine(
    activity: FragmentActivity,
    consentObtained: Boolean,
    fragment: SettingsFragment
) {
    // The result is fetched inside the coroutine and used only on the UI thread.
    val result = M2.k_2.p().c()
    activity.runOnUiThread(ThemeRecreateRunnable(result, consentObtained, fragment, activity))
}
