package app.billing

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.cybetro.grid_puzzle.star_battle.R
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp
import kotlinx.coroutines.CompletableDeferred

/**
 * The one source of the purchase state: what the store says the account owns, the ad-free product
 * as the store lists it, and the purchase flow. AppRepository, M2.RepositoryProvider, M2.k_2 and
 * MenuViewModel read the same state from here.
 */
class BillingController private constructor(val app: RaltaRixApp) {
	/** True once the account owns the ad-free product. */
	val purchased = MutableLiveData(false)
	/** The purchase state as screens observe it; each change rebuilds their menus. */
	val updates: LiveData<Boolean> get() = purchased
	/** The ad-free product with its price; null until the store answered. */
	val product = MutableLiveData<ProductDetails?>(null)
	/** What the last purchase flow ended with; null while none ended. */
	val message = MutableLiveData<String?>(null)
	private val queried = CompletableDeferred<Unit>()
	private val billingClient = BillingClient(app) { code, purchases -> onPurchasesUpdated(code, purchases) }

	init {
		billingClient.queryPurchasesAsync { code, purchases ->
			if (code == BillingResponseCode.OK)
				purchased.value = owns(purchases)
			queried.complete(Unit)
		}
		billingClient.queryProductDetailsAsync(AD_FREE) { code, details ->
			if (code == BillingResponseCode.OK)
				product.value = details.firstOrNull()
		}
	}

	/** Waits for the store's first answer about owned purchases. */
	suspend fun isAdFree(): Boolean {
		queried.await()
		return purchased.value == true
	}

	fun buy(activity: Activity) {
		product.value?.let { billingClient.launchBillingFlow(activity, it) }
	}

	private fun onPurchasesUpdated(code: Int, purchases: List<Purchase>?) {
		if (code == BillingResponseCode.OK && purchases != null && owns(purchases))
			purchased.value = true
		else
			message.value = app.getString(R.string.shop_not_completed)
	}

	private fun owns(purchases: List<Purchase>) = purchases.any { AD_FREE in it.products }

	/** One controller per application. */
	companion object {
		const val AD_FREE = "ad_free"
		private var instance: BillingController? = null

		@Synchronized
		fun get(app: RaltaRixApp): BillingController =
			instance?.takeIf { it.app === app } ?: BillingController(app).also { instance = it }
	}
}
