/*
 * Robolectric tests of the main screen, plus static helpers the level-screen test imports. waitFor
 * advances the main looper while Room works on its own threads, io runs a task on a new background
 * thread and blocks until it ends, and play saves one puzzle's progress through the repository.
 * Before each test a stored consent status of 3 keeps the form away and all puzzle progress is
 * reset. The test then checks the easy level's button and the recent-puzzles list before and after
 * two puzzles are played, and that clicks open the puzzle and level screens.
 */
package com.cybetro.grid_puzzle.shared.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.main.ui.PuzzleStatsViewModel;
import com.cybetro.grid_puzzle.shared.data_repo.puzzle.db.Puzzle;
import com.cybetro.grid_puzzle.shared.ui.level.LevelActivity;
import com.cybetro.grid_puzzle.shared.ui.main.view.ProgressBarButton;
import com.cybetro.grid_puzzle.star_battle.R;
import com.cybetro.grid_puzzle.star_battle.ui.puzzle.RaltaRixActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import level.DifficultyLevel;
import repository.PuzzleRepository;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {
    /** Room answers on its own threads: runs the main looper until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds, each of 20 ms of looper time plus a 10 ms real sleep, so a background
        // write gets at least 3 s of real time; the final assertion fails the test if the
        // condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Room refuses the main thread. */
    public static void io(Runnable task) throws Exception {
        // get() waits for the task and rethrows any failure wrapped in an ExecutionException, so a
        // failed database call fails the calling test.
        Executors.newSingleThreadExecutor().submit(task).get();
    }

    /** Plays a puzzle of the level to the given progress, as the puzzle screen saves it. */
    public static void play(DifficultyLevel level, int index, int progress, long timePlayed) throws Exception {
        io(() -> {
            PuzzleRepository repository = PuzzleRepository.getInstance();
            Puzzle puzzle = repository.getPuzzle(level, index);
            // Saves a grid of numRows * numCols zero cells with the given progress and time; these
            // tests read only the progress and the time.
            repository.savePuzzle(puzzle, new int[puzzle.numRows * puzzle.numCols], progress, timePlayed);
        });
    }

    @Before
    public void noConsentFormNoPlay() throws Exception {
        // ConsentTest shows status 3 starting without a form, so startup goes straight on to the
        // lists.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent_sdk_stand_in", Context.MODE_PRIVATE)
                .edit().putInt("consent_status", 3).commit();
        io(() -> PuzzleRepository.getInstance().resetAllPuzzles());
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void levelButtonsWithCountsAndRecentPuzzles() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PuzzleStatsViewModel stats = new ViewModelProvider(main).get(PuzzleStatsViewModel.class);
        // Both flags are set when the view model's loads answer; reading the views earlier would
        // see their empty initial state.
        waitFor(() -> stats.countsLoaded && stats.puzzlesLoaded);
        ProgressBarButton easy = main.findViewById(R.id.main_level_easy);
        assertEquals(3, easy.segmentCount);
        assertEquals(0, easy.unfinishedSegments + easy.finishedSegments);
        RecyclerView list = findList(main);
        // With nothing played, the list holds a single placeholder row carrying the empty-list
        // text.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.empty_puzzle_list), rowText(list, 0, R.id.puzzle_title));

        play(DifficultyLevel.EASY, 0, 40, 20_000);
        play(DifficultyLevel.EASY, 2, 100, 83_000);
        RecyclerView shown = list;
        waitFor(() -> easy.finishedSegments == 1 && shown.getChildCount() == 2);
        assertEquals(1, easy.unfinishedSegments);
        // The finished third and the started third of the fill.
        assertEquals(easy.usableWidth / 3, easy.finishedEnd - easy.leftEdge, 0.01f);
        assertEquals(easy.usableWidth / 3, easy.startedEnd - easy.finishedEnd, 0.01f);
        assertEquals(main.getColor(R.color.progress_started), easy.startedPaint.getColor());
        assertEquals(main.getColor(R.color.progress_finished), easy.finishedPaint.getColor());
        // Row 0 is index 2, shown as #3, and its 83,000 ms print as 1:23; the 40 percent row below
        // it shows an empty time.
        assertEquals("Easy #3", rowText(list, 0, R.id.puzzle_title));
        assertFalse(rowText(list, 0, R.id.puzzle_started).isEmpty());
        assertEquals("100%", rowText(list, 0, R.id.puzzle_progress));
        assertEquals("1:23", rowText(list, 0, R.id.puzzle_time));
        assertEquals("40%", rowText(list, 1, R.id.puzzle_progress));
        assertEquals("", rowText(list, 1, R.id.puzzle_time));

        list.getChildAt(1).performClick();
        Intent puzzle = shadowOf(main).getNextStartedActivity();
        assertEquals(RaltaRixActivity.class.getName(), puzzle.getComponent().getClassName());
        assertEquals(DifficultyLevel.EASY.ordinal(), puzzle.getIntExtra("difficulty_level", -1));
        // Row 1 is the 40 percent puzzle, so the click opens easy puzzle index 0.
        assertEquals(0, puzzle.getIntExtra("puzzle_index", -1));

        main.findViewById(R.id.main_level_hard).performClick();
        Intent level = shadowOf(main).getNextStartedActivity();
        assertEquals(LevelActivity.class.getName(), level.getComponent().getClassName());
        // The hard button opens the level screen for that level rather than a puzzle.
        assertEquals(DifficultyLevel.HARD.ordinal(), level.getIntExtra("difficulty_level", -1));
    }

    private static RecyclerView findList(MainActivity main) {
        View container = main.findViewById(R.id.main_puzzle_list);
        // The fragment in the container has its RecyclerView as first child; the cast fails if
        // that layout changes.
        return (RecyclerView) ((android.view.ViewGroup) container).getChildAt(0);
    }
}
