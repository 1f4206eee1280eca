package app.raltarix.puzzle

import android.view.View
import com.cybetro.grid_puzzle.star_battle.R
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp
import com.cybetro.grid_puzzle.star_battle.ui.puzzle.RaltaRixActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Action 0 ends the solved sequence; any other value starts the ads library and loads an ad.
 */
class RaltaRixTask(
    val activity: RaltaRixActivity,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            // Reset is enabled again; while the screen is not resumed the ad is flagged in
            // showAdPending instead.
            0 -> {
                activity.binding.timer.visibility = View.INVISIBLE
                activity.viewModel.isPaused = false
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.setMenuItemEnabled(R.id.piToolbarReset, true)
                when (activity.viewModel.isActive) {
                    true -> activity.showInterstitialAd()
                    false -> activity.viewModel.showAdPending = true
                }
            }
            else -> {
                val volume = activity.appVolume
                // If setting the volume throws IllegalStateException, the library is initialised and
                // the volume set once more; other exceptions are ignored and the load still goes ahead.
                try {
                    MobileAds.setAppVolume(volume)
                } catch (e: IllegalStateException) {
                    val testDeviceIds = ArrayList<String?>()
                    MobileAds.setRequestConfiguration(RequestConfiguration(testDeviceIds))
                    MobileAds.initialize(activity.application)
                    MobileAds.setAppVolume(volume)
                } catch (e: Exception) {
                }
                val app = activity.application as RaltaRixApp
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(activity, app.adUnitId, adRequest, AdLoadCallback(activity))
            }
        }
    }
}
