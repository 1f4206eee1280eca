/*
 * Fills a RecyclerView with recent puzzles, one row per RecentPuzzle, or with a single message row
 * when the loaded list is empty. Rows exist only once viewModel.puzzlesLoaded is true. puzzles and
 * showTimePlayed are public mutable fields set from outside. Each bound row shows the title, when
 * the puzzle was last played, its progress and, for finished puzzles, its time played. A click on
 * a row passes that puzzle to listener.
 */
package app.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clicks.ClickListenerWrapper;
import com.cybetro.grid_puzzle.shared.R;
import dao.RecentPuzzle;
import format.TimeFormatter;
import selection.PuzzleSelectionListener;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class PuzzleListAdapter extends RecyclerView.Adapter<PuzzleViewHolder> {
    public final PuzzleStatsViewModel viewModel;
    /**
     * Taken from the device's locale and clock settings once, at construction.
     */
    public final DateFormat dateFormat;
    public final DateFormat timeFormat;
    public final CharSequence emptyText;
    public final PuzzleSelectionListener listener;
    public final Context context;

    /**
     * False by default, so time played stays blank until this is set.
     */
    public boolean showTimePlayed;

    /**
     * Raw list whose elements are cast to RecentPuzzle at bind time. It starts as
     * Collections.emptyList(), which cannot be added to, so new contents come from assigning a new
     * list.
     */
    public List puzzles;

    public PuzzleListAdapter(Context context, PuzzleStatsViewModel viewModel, PuzzleSelectionListener listener) {
        this.context = context;
        this.viewModel = viewModel;
        this.listener = listener;
        this.dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        this.timeFormat = android.text.format.DateFormat.getTimeFormat(context);

        this.emptyText = context.getText(R.string.empty_puzzle_list);
        this.puzzles = Collections.emptyList();
    }

    @Override
    public final int getItemCount() {
        // Examples: not loaded gives 0 rows; loaded and empty gives 1 (the message row); loaded
        // with 7 puzzles gives 7.
        return !viewModel.puzzlesLoaded ? 0 : puzzles.isEmpty() ? 1 : puzzles.size();
    }

    @Override
    public final PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.puzzle_list_item,
                parent,
                false
        );

        return new PuzzleViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(PuzzleViewHolder puzzleViewHolder, int position) {
        // The owner read through the holder is this adapter, since onCreateViewHolder passes this.
        PuzzleListAdapter viewHolderOwner = puzzleViewHolder.adapter;

        // Nothing is bound before loading. getItemCount() reports 0 rows then anyway.
        if (!viewHolderOwner.viewModel.puzzlesLoaded) {
            return;
        }

        View itemView = puzzleViewHolder.itemView;
        CharSequence title;
        String startedWhen, progress, timePlayed;

        /*
            Whether to show the empty message.
         */
        if (position == 0 && viewHolderOwner.puzzles.isEmpty()) {
            // Clears any listener left from a puzzle this recycled row showed before, so the
            // message row does nothing on click.
            itemView.setOnClickListener(null);

            title = viewHolderOwner.emptyText;
            startedWhen = "";
            progress = "";
            timePlayed = "";
        } else {
            RecentPuzzle puzzle = (RecentPuzzle) viewHolderOwner.puzzles.get(position);

            // Example: puzzleIndex 4 gives the level title followed by " #5".
            title = viewHolderOwner.context.getResources().getText(
                    puzzle.level.titleRes
            ) + " #" + (
                    puzzle.puzzleIndex + 1    // puzzleIndex is 0-based
            );

            Date lastPlayed = puzzle.lastPlayed;

            // A puzzle with no lastPlayed shows a blank started field. Otherwise the date and time
            // are joined by a space.
            if (lastPlayed != null) {
                startedWhen = viewHolderOwner.dateFormat.format(
                        lastPlayed
                ) + " " + viewHolderOwner.timeFormat.format(lastPlayed);
            } else {
                startedWhen = "";
            }

            Integer progressPercent = puzzle.progress;
            if (progressPercent == null) {
                progress = "";
            } else {
                // Example: 42 becomes "42%". A null progress leaves the field blank.
                progress = progressPercent + "%";
            }

            Number timePlayedNumber = puzzle.timePlayed;
            // Time played is shown only at exactly 100 percent with a recorded time. A 99 percent
            // puzzle stays blank.
            if (
                    progressPercent != null &&
                            progressPercent == 100 &&
                            timePlayedNumber != null
            ) {
                // Even a finished puzzle hides its time unless showTimePlayed is set.
                timePlayed = viewHolderOwner.showTimePlayed ? TimeFormatter.formatDuration(timePlayedNumber.longValue()) : "";
            } else {
                timePlayed = "";
            }

            // A new listener is built on each bind, so a recycled row reports the puzzle it shows
            // now.
            itemView.setOnClickListener(new ClickListenerWrapper(listener, 5, puzzle));
        }

        ((TextView) itemView.findViewById(R.id.puzzle_title)).setText(title);
        ((TextView) itemView.findViewById(R.id.puzzle_started)).setText(startedWhen);
        ((TextView) itemView.findViewById(R.id.puzzle_progress)).setText(progress);
        ((TextView) itemView.findViewById(R.id.puzzle_time)).setText(timePlayed);
    }
}
