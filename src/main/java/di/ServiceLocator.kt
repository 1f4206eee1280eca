package di

import app.billing.BillingController
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp
import repository.PuzzleRepository

/**
 * Where the screens get the app's shared services.
 */
object ServiceLocator {
	/** Set by RaltaRixApp.onCreate. */
	lateinit var app: RaltaRixApp

	fun puzzleRepository(): PuzzleRepository = PuzzleRepository.getInstance()

	fun billingController(): BillingController = BillingController.get(app)
}
