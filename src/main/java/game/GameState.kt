package game

import com.cybetro.grid_puzzle.shared.data_repo.puzzle.db.Puzzle
import di.ServiceLocator
import java.util.concurrent.Executors
import moves.Move
import moves.CellChange
import puzzle.Board
import puzzle.ColoringStrategy
import raltarix.StarSolver

/**
 * One puzzle in play: its solver board, the move history, the region colourings and the time
 * played. Every change updates the progress and saves the puzzle.
 */
class GameState(val puzzle: Puzzle) {
    @JvmField
    val board = StarSolver(puzzle.toSpec())

    @JvmField
    val history = MoveHistory()

    /** Region colours by region id: adjacent regions differ (kind 0) / dark and light halves (kind 1). */
    @JvmField
    val coloredRegionIndices: Lazy<IntArray> = lazy { ColoringStrategy(board, 0).colors }

    @JvmField
    val themedRegionIndices: Lazy<IntArray> = lazy { ColoringStrategy(board, 1).colors }

    /** Time played in ms, kept up to date by the puzzle timer. */
    var elapsedTime: Long = puzzle.timePlayed ?: 0L

    /**
     * Writes a move to the board: record = a new move (history after the position is dropped),
     * reverse = its old values (undo).
     */
    fun applyMove(move: Move, record: Boolean, reverse: Boolean) {
        if (record) {
            history.record(move)
        }
        for (change in move.changes) {
            board.cells[change.index].setValue(if (reverse) change.oldValue else change.newValue)
        }
        board.updateProgress()
        save()
    }

    /** Places a star at index, with dots on its empty neighbours when autoMark is on, as one move. */
    fun placeStar(index: Int, autoMark: Boolean) {
        if (board.isComplete()) return
        val changes = ArrayList<CellChange>()
        val value = board.cells[index].value
        if (value != 1) {
            changes.add(CellChange(index, 0, value, 1, false))
        }
        if (autoMark) {
            for (neighbor in board.getNeighborIndices(index, Board.allOffsets)) {
                if (board.cells[neighbor].value == 0) {
                    changes.add(CellChange(neighbor, 0, 0, 2, false))
                }
            }
        }
        if (changes.isNotEmpty()) {
            applyMove(Move(changes), true, false)
        }
    }

    /** Clears the board, its history and its time. */
    fun reset() {
        board.clear()
        history.position = 0
        history.moves.clear()
        elapsedTime = 0L
        save()
    }

    /** Saves the cells, progress and time played, in order, off the main thread. */
    fun save() {
        val values = board.currentValues()
        val progress = board.progress
        val time = elapsedTime
        saver.execute { ServiceLocator.puzzleRepository().savePuzzle(puzzle, values, progress, time) }
    }

    companion object {
        private val saver = Executors.newSingleThreadExecutor()
    }
}

/** The moves made so far; position is the number of them applied (less after undo). */
class MoveHistory {
    var position = 0
    val moves = ArrayList<Move>()

    fun record(move: Move) {
        while (moves.size > position) {
            moves.removeAt(moves.size - 1)
        }
        moves.add(move)
        position = moves.size
    }
}
