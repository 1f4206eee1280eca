/*
 * Walks each entry of purchase.a() and looks it up in ProductNumbers. A known entry applies its
 * number plus one and passes the backup_required string to message.h. The app's own product ID
 * only passes that string. Any other entry is reported as an unexpected product.
 */
package app.billing

import app.products.ProductNumbers
import com.android.billingclient.api.Purchase
import com.cybetro.grid_puzzle.star_battle.R

private suspend fun PurchaseProcessor(purchase: Purchase, context: BillingController, product: e1.d_2) {
    purchase.a().forEach { productId ->
        when (val coins = ProductNumbers.numberOf(productId)) {
            null -> when (productId) {
                context.app.productId() -> context.run {
                    message.h(app.getResources().getString(R.string.backup_required))
                }
                else -> {
                    BillingController.reportError(product, "Unexpected product")
                }
            }
            else -> context.run {
                // For example, a number of 5 from ProductNumbers leads to applyProduct(6).
                applyProduct(coins + 1)
                message.h(app.getResources().getString(R.string.backup_required))
            }
        }
    }
}
