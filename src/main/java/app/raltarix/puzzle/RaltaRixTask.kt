package app.raltarix.puzzle

import android.view.View
import android.widget.TextView
import com.cybetro.grid_puzzle.star_battle.R
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp
import com.cybetro.grid_puzzle.star_battle.ui.puzzle.RaltaRixActivity
import com.google.android.gms.ads.MobileAds
import t2.E0_2
import y2.a_2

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
                (activity.binding.timer as TextView).visibility = View.INVISIBLE
                activity.viewModel.isPaused = false
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.setMenuItemEnabled(R.id.piToolbarReset, true)
                when (activity.viewModel.isActive) {
                    true -> activity.showInterstitialAd()
                    false -> activity.viewModel.showAdPending = true
                }
            }
            else -> {
                val context = activity.tintFactor
                // If starting throws IllegalStateException, setup runs and the start is tried once
                // more; other exceptions are ignored and the load still goes ahead.
                try {
                    MobileAds.a(context)
                } catch (e: IllegalStateException) {
                    val keywords = ArrayList<String?>()
                    MobileAds.b(m2.n_2(keywords))
                    val app = activity.application
                    E0_2.e().f(app, null)
                    MobileAds.a(context)
                } catch (e: Exception) {
                }
                val app = activity.application as RaltaRixApp
                val adRequest = l1.b_2()
                val listener = m2.f_2(adRequest)
                val callback = AdLoadCallback(activity)
                a_2.a(activity, app.adUnitId, listener, callback)
            }
        }
    }
}
