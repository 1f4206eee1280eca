package app.raltarix.puzzle

import board.OnCellSelectedListener
import di.ServiceLocator
import viewmodel.PuzzleViewModel

suspend fun loadPuzzle(viewModel: PuzzleViewModel) {
    val repo = ServiceLocator.puzzleRepository()
    val cells = repo.getPuzzle(viewModel.level, viewModel.number)
    // When the puzzle is missing, only a false load result is posted.
    if (cells == null) {
        viewModel.loadedLive.h(false)
    } else {
        // Listeners and the next id are set before posting, and the true load result comes last.
        val listener = OnCellSelectedListener(cells)
        viewModel.listener = listener
        viewModel.currentListener = listener
        viewModel.nextId = repo.getNextId(viewModel.level, viewModel.number)
        viewModel.boardLive.h(viewModel.listener)
        viewModel.loadedLive.h(true)
    }
}
