package app.billing

/** ThemedActivity's name for the purchase state: provider.get(app) is the app's BillingController. */
object AppRepository {
	val provider = BillingController
}
