package app.raltarix.puzzle

import game.GameState
import di.ServiceLocator
import viewmodel.PuzzleViewModel

suspend fun loadPuzzle(viewModel: PuzzleViewModel) {
    val repo = ServiceLocator.puzzleRepository()
    val puzzle = repo.getPuzzle(viewModel.level, viewModel.puzzleIndex)
    // When the puzzle is missing, only a false load result is posted.
    if (puzzle == null) {
        viewModel.loadedLive.postValue(false)
    } else {
        // The game and the next id are set before posting, and the true load result comes last.
        viewModel.gameState = GameState(puzzle)
        viewModel.nextPuzzleIndex = repo.getNextId(viewModel.level, viewModel.puzzleIndex)
        viewModel.boardLive.postValue(viewModel.gameState)
        viewModel.loadedLive.postValue(true)
    }
}
