package timer

import android.os.SystemClock
import android.widget.Chronometer
import game.GameState
import viewmodel.PuzzleViewModel

/**
 * Runs the chronometer for the puzzle in play, starting from the time already played; pausing
 * keeps the time with the puzzle and saves it.
 */
class PuzzleTimer(val chronometer: Chronometer, val viewModel: PuzzleViewModel) {
    /** The puzzle the chronometer is running for, null while it stands still. */
    var running: GameState? = null

    fun start() {
        val game = viewModel.gameState ?: return
        if (running === game) return
        pause()
        chronometer.base = SystemClock.elapsedRealtime() - game.elapsedTime
        chronometer.start()
        running = game
    }

    fun pause() {
        val game = running ?: return
        chronometer.stop()
        game.elapsedTime = SystemClock.elapsedRealtime() - chronometer.base
        running = null
        game.save()
    }

    /** Shows the time played without running the chronometer (a solved puzzle). */
    fun show(game: GameState) {
        pause()
        chronometer.base = SystemClock.elapsedRealtime() - game.elapsedTime
    }
}
