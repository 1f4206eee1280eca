/*
 * Unless billing reports the app as ad-free, runs RaltaRixTask action 1 on the UI thread, which
 * loads an interstitial ad.
 */
package app.raltarix.puzzle

import com.cybetro.grid_puzzle.star_battle.ui.puzzle.RaltaRixActivity
import di.ServiceLocator

suspend fun checkAdsConsent(activity: RaltaRixActivity) {
    val prefs = ServiceLocator.billingController()
    val hasConsent = prefs.isAdFree()
    if (!hasConsent) {
        activity.runOnUiThread(RaltaRixTask(activity, 1))
    }
}
