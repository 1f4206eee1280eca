package di

import repository.PuzzleRepository

/**
 * Where the screens get the app's shared services.
 */
object ServiceLocator {
	fun puzzleRepository(): PuzzleRepository = PuzzleRepository.getInstance()
}
