package app.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybetro.grid_puzzle.star_battle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;

import dao.RecentPuzzle;
import level.DifficultyLevel;

@RunWith(RobolectricTestRunner.class)
public class PuzzleListAdapterTest {
    private final RecentPuzzle[] clicked = new RecentPuzzle[1];

    private static String text(PuzzleViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsBeforeLoadingEmptyAndLoaded() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Puzzle_Paper);
        PuzzleStatsViewModel viewModel = new PuzzleStatsViewModel();
        PuzzleListAdapter adapter = new PuzzleListAdapter(context, viewModel, puzzle -> clicked[0] = puzzle);
        adapter.showTimePlayed = true;
        assertEquals(0, adapter.getItemCount());

        viewModel.puzzlesLoaded = true;
        assertEquals(1, adapter.getItemCount());
        PuzzleViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(context.getString(R.string.empty_puzzle_list), text(holder, R.id.puzzle_title));
        assertEquals("", text(holder, R.id.puzzle_progress));
        assertFalse(holder.itemView.hasOnClickListeners());

        RecentPuzzle puzzle = new RecentPuzzle();
        puzzle.level = DifficultyLevel.MEDIUM;
        puzzle.puzzleIndex = 4;
        puzzle.lastPlayed = new Date();
        puzzle.progress = 100;
        puzzle.timePlayed = 83_000L;
        adapter.puzzles = Collections.singletonList(puzzle);
        assertEquals(1, adapter.getItemCount());
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Medium #5", text(holder, R.id.puzzle_title));
        assertTrue(text(holder, R.id.puzzle_started).length() > 0);
        assertEquals("100%", text(holder, R.id.puzzle_progress));
        assertEquals("1:23", text(holder, R.id.puzzle_time));
        holder.itemView.performClick();
        assertSame(puzzle, clicked[0]);

        // Unfinished puzzles, or time hidden in the settings: no time.
        adapter.showTimePlayed = false;
        adapter.onBindViewHolder(holder, 0);
        assertEquals("", text(holder, R.id.puzzle_time));
        puzzle.progress = 40;
        adapter.showTimePlayed = true;
        adapter.onBindViewHolder(holder, 0);
        assertEquals("40%", text(holder, R.id.puzzle_progress));
        assertEquals("", text(holder, R.id.puzzle_time));
    }
}
