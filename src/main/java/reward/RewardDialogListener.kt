package reward

/** The activity behind the reward dialog: its "next puzzle" button. */
interface RewardDialogListener {
    fun openNextPuzzle()
}
