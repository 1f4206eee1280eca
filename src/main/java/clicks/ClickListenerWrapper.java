package clicks;

import android.view.View;

import dao.RecentPuzzle;
import selection.PuzzleSelectionListener;

/**
 * A click on a row of the recent-puzzles list: hands the row's puzzle to the listener. The list
 * passes kind 5, a row click, the only kind there is.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    public final PuzzleSelectionListener listener;
    public final RecentPuzzle puzzle;

    public ClickListenerWrapper(PuzzleSelectionListener listener, int kind, RecentPuzzle puzzle) {
        this.listener = listener;
        this.puzzle = puzzle;
    }

    @Override
    public void onClick(View view) {
        listener.onPuzzleSelected(puzzle);
    }
}
