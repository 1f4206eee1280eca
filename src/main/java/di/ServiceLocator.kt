package di

import app.billing.BillingController
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp
import repository.PuzzleRepository

/** Where the app's long-lived services are found. */
object ServiceLocator {
	/** Set by RaltaRixApp.onCreate. */
	lateinit var app: RaltaRixApp

	fun billingController(): BillingController = BillingController.get(app)

	fun puzzleRepository(): PuzzleRepository = PuzzleRepository.getInstance()
}
