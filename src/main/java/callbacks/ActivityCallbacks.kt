package callbacks

/** What the puzzle's listeners call on their activity: a message under the grid. */
interface ActivityCallbacks {
    fun showPuzzleMessage(message: String, showErrors: Boolean)
}
