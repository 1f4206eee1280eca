package callbacks

/** Marks the puzzle screen as the activity of the puzzle's listeners. */
interface ActivityCallbacks
