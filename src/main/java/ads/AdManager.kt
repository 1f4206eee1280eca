package ads

import com.cybetro.grid_puzzle.star_battle.ui.puzzle.RaltaRixActivity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * A loaded interstitial. Shown once: when it closes, the next one is loaded and the reward dialog
 * shows.
 */
class AdManager(private val ad: InterstitialAd) {
	fun show(activity: RaltaRixActivity) {
		ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
			override fun onAdDismissedFullScreenContent() {
				activity.preloadAd()
				activity.showRewardDialog()
			}
		})
		ad.show(activity)
	}
}
