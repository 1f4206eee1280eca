package app.raltarix.puzzle

import ads.AdManager
import com.cybetro.grid_puzzle.star_battle.ui.puzzle.RaltaRixActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Hands a loaded interstitial to the puzzle screen; when none loads, the screen keeps none. */
class AdLoadCallback(val activity: RaltaRixActivity) : InterstitialAdLoadCallback() {
	override fun onAdLoaded(ad: InterstitialAd) {
		activity.adManager = AdManager(ad)
	}
}
