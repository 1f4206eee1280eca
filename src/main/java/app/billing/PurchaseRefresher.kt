/*
 * Processes purchases with restore and force both false, and does not save them first.
 */
package app.billing

import com.android.billingclient.api.Purchase

internal suspend fun PurchaseRefresher(owner: BillingController, purchases: List<Purchase>) {
    owner.processPurchases(purchases, false, false)
}
