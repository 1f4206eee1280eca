/*
 * Writes each purchase record through the purchase DAO and then publishes whether any record has a
 * zero state. It then connects the billing client with a callback that carries the restore flag
 * and that result, so the callback sees the same value.
 */
package app.billing

import app.billing.connection.BillingConnection
import app.billing.db.DaoCallable
import app.billing.model.PurchaseRecord
import com.cybetro.grid_puzzle.shared.data_repo.billing.db.BillingDatabase_Impl

private suspend inline fun PurchaseStoreSync(purchases: ArrayList<PurchaseRecord>, manager: BillingController, restore: Boolean) {
    purchases.forEach {
        val dao = manager.database.purchaseDao()
        g4.u0_2.A0(dao.db as BillingDatabase_Impl, DaoCallable(dao, 1, it))
    }
    // Set when any stored record has details with a zero state.
    val owned = purchases.any { it.details()?.state == 0L }
    manager.purchased.h(owned)
    BillingConnection.connect(manager.billingClient, manager, ConnectionCallback(manager, restore, owned))
}
