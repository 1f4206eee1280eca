/*
 * Saves the purchases through the controller and then processes them with the given restore and
 * force flags.
 */
package app.billing

import com.android.billingclient.api.Purchase

internal suspend fun PurchaseFlowRunner(
    owner: BillingController,
    purchases: List<Purchase>,
    restore: Boolean,
    force: Boolean
) {
    owner.run {
        savePurchases(purchases)
        processPurchases(purchases, restore, force)
    }
}
