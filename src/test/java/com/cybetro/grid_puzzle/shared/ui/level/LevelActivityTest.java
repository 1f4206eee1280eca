/*
 * Robolectric tests for the screen that lists one difficulty level's puzzles, run at a fixed
 * phone-sized configuration so the grid lays out its items. The first test resets stored progress
 * and saves two medium puzzles through the helpers imported from the main-screen test. It then
 * opens the level, waits until the grid and the navigation button are filled in, and checks the
 * percentages, the progress ring and that clicks start the puzzle screen with the right extras.
 * The second test checks that a screen destroyed before its lookup answers never gets its button
 * listener.
 */
package com.cybetro.grid_puzzle.shared.ui.level;

import static com.cybetro.grid_puzzle.shared.ui.main.MainActivityTest.io;
import static com.cybetro.grid_puzzle.shared.ui.main.MainActivityTest.play;
import static com.cybetro.grid_puzzle.shared.ui.main.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybetro.grid_puzzle.shared.ui.progress_overview.view.ProgressPieChart;
import com.cybetro.grid_puzzle.star_battle.R;
import com.cybetro.grid_puzzle.star_battle.ui.puzzle.RaltaRixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import level.DifficultyLevel;
import repository.PuzzleRepository;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LevelActivityTest {
    /**
     * Reads the latest intent the activity started and matches its target, level and index; -1 as
     * the default makes a missing extra fail rather than pass as index 0.
     */
    private static void assertOpens(LevelActivity activity, int index) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RaltaRixActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(DifficultyLevel.MEDIUM.ordinal(), intent.getIntExtra("difficulty_level", -1));
        assertEquals(index, intent.getIntExtra("puzzle_index", -1));
    }

    @Test
    public void showsTheLevelsPuzzlesWithProgressAndOpensOne() throws Exception {
        io(() -> PuzzleRepository.getInstance().resetAllPuzzles());
        // Puzzle 0 is finished and puzzle 1 is at 40 percent; puzzle 2 stays untouched.
        play(DifficultyLevel.MEDIUM, 0, 100, 60_000);
        play(DifficultyLevel.MEDIUM, 1, 40, 10_000);
        Intent intent = new Intent().putExtra("difficulty_level", DifficultyLevel.MEDIUM.ordinal());
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
        assertEquals("Medium", activity.getSupportActionBar().getTitle().toString());

        RecyclerView grid = activity.findViewById(R.id.level_grid);
        // Both the items and the button's listener arrive after background work, so waiting for
        // both keeps the reads below from running ahead of them.
        waitFor(() -> grid.getChildCount() == 3 && activity.levelBinding.levelNavigationFab.hasOnClickListeners());
        assertEquals("100%", ((TextView) grid.getChildAt(0).findViewById(R.id.level_item_progress)).getText().toString());
        assertEquals("40%", ((TextView) grid.getChildAt(1).findViewById(R.id.level_item_progress)).getText().toString());
        ProgressPieChart chart = activity.findViewById(R.id.level_progress_chart);
        // Thirds of the ring: the finished and the started puzzle, the started one drawn on top.
        assertEquals(240f, chart.getCompletedSweep(), 0.01f);
        // With three puzzles each share is 360 / 3 = 120 degrees; the 240 of the completed sweep
        // is two such shares.
        assertEquals(120f, chart.getInProgressSweep(), 0.01f);
        assertEquals(activity.getColor(R.color.progress_finished), chart.getCompletedPaint().getColor());
        assertEquals(activity.getColor(R.color.progress_started), chart.getInProgressPaint().getColor());
        // A chart whose layout sets no icon shows none.
        assertNull(new ProgressPieChart(activity, Robolectric.buildAttributeSet().build()).getIcon());

        // The untouched third item opens by its own index, 2.
        grid.getChildAt(2).performClick();
        assertOpens(activity, 2);
        // The navigation button plays the first unfinished puzzle.
        assertEquals(View.VISIBLE, activity.levelBinding.levelNavigationFab.getVisibility());
        activity.levelBinding.levelNavigationFab.performClick();
        // Index 1, because puzzle 0 is finished, so the 40 percent puzzle comes first among the
        // unfinished ones.
        assertOpens(activity, 1);
    }

    @Test
    public void aClosedLevelScreenIsLeftAlone() throws Exception {
        Intent intent = new Intent().putExtra("difficulty_level", DifficultyLevel.MEDIUM.ordinal());
        // Closed before the main thread runs anything its lookup posts.
        ActivityController<LevelActivity> closed = Robolectric.buildActivity(LevelActivity.class, intent).create().start().resume();
        // destroy() ends the lifecycle right away, so whatever the lookup posts later reaches an
        // activity that is already destroyed.
        closed.pause().stop().destroy();
        // A screen opened afterwards runs the same lookup: once it has its listener, the closed one's lookup is done too.
        LevelActivity open = Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
        waitFor(() -> open.levelBinding.levelNavigationFab.hasOnClickListeners());
        // The destroyed screen's button never got a listener, so its late answer bound nothing to
        // its views.
        assertFalse(closed.get().levelBinding.levelNavigationFab.hasOnClickListeners());
    }
}
