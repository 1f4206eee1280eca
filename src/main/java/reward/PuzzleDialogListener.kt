package reward

/** The activity behind the confirm-reset dialog: clears the puzzle once the player agrees. */
interface PuzzleDialogListener {
    fun resetPuzzle()
}
