package selection;

import dao.RecentPuzzle;

/**
 * Told which puzzle was picked in the recent-puzzles list.
 */
public interface PuzzleSelectionListener {
    void onPuzzleSelected(RecentPuzzle puzzle);
}
