package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import game.GameState
import level.DifficultyLevel

/** The puzzle screen's state: which puzzle, the game in play and the flags of the screen. */
class PuzzleViewModel : ViewModel() {
    /** The puzzle in play; null until it has loaded. */
    @JvmField
    var gameState: GameState? = null

    /** Whether the last load found its puzzle. */
    val loadedLive = MutableLiveData<Boolean>()

    /** The game after a load and after every change to it. */
    val boardLive = MutableLiveData<GameState>()

    lateinit var level: DifficultyLevel
    var difficulty = 0
    var puzzleIndex = 0
    var nextPuzzleIndex: Int? = null

    /** The screen is resumed: the end of the solved sequence may show the ad or dialog at once. */
    var isActive = false
    var isSolved = false

    /** The ad or dialog waits for the next resume. */
    var showAdPending = false

    /** The solved sequence is running (overlay shown, reset and up disabled). */
    var isPaused = false

    /** Hint and error marks are drawn. */
    @JvmField
    var showCandidates = false

    /** Placing a star also puts dots around it (setting auto_place_dots). */
    @JvmField
    var autoMarkObstacles = false

    /** Publishes the game after a change. */
    fun refresh() {
        gameState?.let { boardLive.value = it }
    }
}
