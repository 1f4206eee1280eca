package M2

import androidx.lifecycle.LiveData
import di.ServiceLocator

/** MenuActivity's name for the purchase state held by BillingController. */
object RepositoryProvider {
	fun current() = this

	val storeUpdates: LiveData<Boolean> get() = ServiceLocator.billingController().updates
}

/** ThemeRecreateCoroutine's name for the same state: p().c() is BillingController.isAdFree(). */
object k_2 {
	fun p() = this

	suspend fun c() = ServiceLocator.billingController().isAdFree()
}
