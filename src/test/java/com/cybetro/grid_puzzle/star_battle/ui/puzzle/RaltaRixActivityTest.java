/*
 * Plays the first EASY puzzles through the puzzle screen on a 360x640 dp xhdpi configuration. open
 * builds the activity and waits for the view model's loaded flag; the other helpers read the game
 * state and board from that activity, send real touch events to the board view at cell centres, or
 * run toolbar menu items, and each helper drains the main looper afterward. Cell values are 0 for
 * empty, 1 for a star and 2 for a dot, and a tap cycles empty, dot, star, empty. Moves are saved
 * on GameState's saver executor; saved reads them back on another thread, and tests poll it with
 * waitFor.
 */
package com.cybetro.grid_puzzle.star_battle.ui.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.cybetro.grid_puzzle.shared.data_repo.puzzle.db.Puzzle;
import com.cybetro.grid_puzzle.star_battle.R;
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp;
import com.cybetro.grid_puzzle.star_battle.ui.puzzle.view.RaltaRixView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import app.settings.ColorRegionMode;
import app.settings.VoidSize;
import di.ServiceLocator;
import display.DisplayUtils;
import game.GameState;
import level.DifficultyLevel;
import puzzle.Board;
import puzzle.PuzzleFragment;

/** The puzzle screen as a player uses it, on the first EASY puzzle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RaltaRixActivityTest {
    /**
     * Replaced on each open; the timer, next-puzzle and restore tests drive the lifecycle and new
     * intents through it.
     */
    private ActivityController<RaltaRixActivity> controller;
    private RaltaRixActivity activity;

    /** The saves this test's moves queued land in its own database, not in the next test's. */
    @After
    public void finishSaves() throws Exception {
        // Reflection reaches the static saver executor; the test waits on an empty task submitted
        // behind the saves its moves queued.
        Field saver = GameState.class.getDeclaredField("saver");
        saver.setAccessible(true);
        ((ExecutorService) saver.get(null)).submit(() -> { }).get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done, waiting up to 10 s (real time) for the background threads. */
    private static void waitFor(BooleanSupplier done) {
        // At most 1000 rounds of a 10 ms sleep, about 10 s; the sleep lets background threads run
        // and idle handles what they post to the main thread.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            idle();
        }
    }

    private RaltaRixActivity open(int index) {
        RaltaRixApp app = (RaltaRixApp) RuntimeEnvironment.getApplication();
        Intent intent = app.createPuzzleIntent(app, DifficultyLevel.EASY, index);
        controller = Robolectric.buildActivity(RaltaRixActivity.class, intent).setup();
        activity = controller.get();
        // Boolean.TRUE.equals also gives false while the LiveData is still null before the load.
        waitFor(() -> Boolean.TRUE.equals(activity.getViewModel().getLoadedLive().getValue()));
        // One more drain after the flag is set, so tasks posted with it have run before the test
        // touches the view.
        idle();
        return activity;
    }

    private GameState game() {
        return activity.getViewModel().gameState;
    }

    private RaltaRixView view() {
        return ((PuzzleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment)).getBinding().raltaRixView;
    }

    private void touch(int action, int cell) {
        // cellCenter gives the cell's pixel x and y in the view, which are used as the event's
        // coordinates.
        float[] c = view().boardLayout.cellCenter(cell);
        // The down time is 0 and the event time is now; the final 0 is the meta state.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, c[0], c[1], 0);
        view().dispatchTouchEvent(event);
        // MotionEvent.obtain takes an event from a pool, and recycle returns it.
        event.recycle();
    }

    private void tap(int cell) {
        touch(MotionEvent.ACTION_DOWN, cell);
        touch(MotionEvent.ACTION_UP, cell);
        // A down and an up at the same centre form a tap.
        idle();
    }

    /** Drags from cell `from` over the following cells of its row to `to`. */
    private void drag(int from, int to) {
        touch(MotionEvent.ACTION_DOWN, from);
        // One move event for each cell after from, up to and including to, then the up on to.
        for (int cell = from + 1; cell <= to; cell++) touch(MotionEvent.ACTION_MOVE, cell);
        touch(MotionEvent.ACTION_UP, to);
        idle();
    }

    private void menu(int id) {
        // Runs the toolbar item as if it were picked from the menu, then drains the looper so its
        // effects show.
        activity.getBinding().bar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private String message() {
        PuzzleFragment fragment = (PuzzleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Reads the text of the snackbar the puzzle fragment is currently holding.
        return ((TextView) fragment.getSnackbar().getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private int value(int cell) {
        return game().board.cells[cell].value;
    }

    private int[] solution() {
        return game().board.solution;
    }

    /** Taps every star of the solution in (empty, dot, star), all but the last `left`. */
    private void placeStars(int left) {
        int[] solution = solution();
        int stars = 0;
        for (int v : solution) if (v == 1) stars++;
        // Stops once only `left` solution stars are still to be tapped; with 10 stars and left 2,
        // the first 8 are placed.
        for (int i = 0; i < solution.length && stars > left; i++) {
            if (solution[i] == 1) {
                // At most three taps, stopping when the cell holds a star: two from empty, one
                // from a dot, none if already a star.
                for (int taps = 0; taps < 3 && value(i) != 1; taps++) tap(i);
                stars--;
            }
        }
    }

    /** The puzzle as saved, read off the main thread as the database wants. */
    private static Puzzle saved() {
        Puzzle[] result = new Puzzle[1];
        // A separate thread does the read and join waits for it; the one-element array carries the
        // result out of the lambda.
        Thread thread = new Thread(() -> result[0] = ServiceLocator.INSTANCE.puzzleRepository().getPuzzle(DifficultyLevel.EASY, 0));
        thread.start();
        try { thread.join(); } catch (InterruptedException e) { throw new AssertionError(e); }
        return result[0];
    }

    private int firstStar() {
        int[] solution = solution();
        // Returns the lowest index whose solution value is 1.
        for (int i = 0; ; i++) if (solution[i] == 1) return i;
    }

    @Test
    public void boardDrawsTheRegionsOfTheChosenPuzzle() {
        open(0);
        // The title is the level name and a 1-based number, so index 0 shows "#1".
        assertEquals(activity.getString(R.string.level_easy) + " #1", activity.getBinding().toolbar.getTitle().toString());
        RaltaRixView view = view();
        assertTrue(view.boardLayout.active);
        // The layout has one column per board side.
        assertEquals(game().board.size, view.boardLayout.columns);
        assertNotNull(view.boardLayout.regionLines);
        assertTrue(view.boardLayout.regionLines.length > 0);
    }

    @Test
    public void tapCyclesAndDragDotsEmptyCells() {
        open(0);
        // Three taps on cell 0 read 2, 1, then 0.
        tap(0);
        assertEquals(2, value(0));
        tap(0);
        assertEquals(1, value(0));
        tap(0);
        assertEquals(0, value(0));
        // A drag over the first row dots its empty cells and leaves the star alone.
        tap(2);
        // Two taps make cell 2 a star; the drag over cells 0 to 4 then turns cells 1, 3 and 4 into
        // dots.
        tap(2);
        drag(0, 4);
        assertEquals(2, value(1));
        assertEquals(1, value(2));
        assertEquals(2, value(4));
    }

    @Test
    public void undoAndRedoStepThroughTheMovesWithinBounds() {
        open(0);
        // Undo with no moves keeps the history position at 0.
        menu(R.id.piToolbarUndo);
        assertEquals(0, game().history.getPosition());
        tap(0);
        tap(0);
        // After two taps (dot, then star), each undo steps back one move: first to a dot, then to
        // empty.
        menu(R.id.piToolbarUndo);
        assertEquals(2, value(0));
        menu(R.id.piToolbarUndo);
        assertEquals(0, value(0));
        // A third undo at the start is ignored, and the position stays 0.
        menu(R.id.piToolbarUndo);
        assertEquals(0, game().history.getPosition());
        // Two redos replay the dot and then the star.
        menu(R.id.piToolbarRedo);
        menu(R.id.piToolbarRedo);
        assertEquals(1, value(0));
        // A third redo past the end is ignored, and the position stays 2.
        menu(R.id.piToolbarRedo);
        assertEquals(2, game().history.getPosition());
        // A new move drops the moves that were undone.
        menu(R.id.piToolbarUndo);
        tap(1);
        assertEquals(2, game().history.getMoves().size());
        menu(R.id.piToolbarRedo);
        assertEquals(2, value(0));
    }

    @Test
    public void hintMarksCellsOrSaysFinished() {
        open(0);
        menu(R.id.piToolbarHint);
        // The first hint posts a message, turns on candidate display and marks at least one cell
        // as hint source, target or highlight.
        assertFalse(message().isEmpty());
        assertTrue(activity.getViewModel().showCandidates);
        boolean marked = false;
        for (puzzle.Cell cell : game().board.cells) marked |= cell.hintSource || cell.hintTarget || cell.highlighted;
        assertTrue(marked);
        // A star where the solution has none is pointed out as wrong.
        int wrong = firstStar() == 0 ? 1 : 0;
        // Two taps make a star on the chosen cell; the next hint flags that cell and reports a
        // wrong star.
        tap(wrong);
        tap(wrong);
        menu(R.id.piToolbarHint);
        assertTrue(game().board.cells[wrong].wrong);
        assertEquals(activity.getString(R.string.hint_wrong_star), message());
        // A third tap clears the wrong star; then each empty cell the solution dots gets one tap
        // to become a dot, before every star is placed.
        tap(wrong);
        // With every dot and star in place no hint is left.
        for (int i = 0; i < solution().length; i++) if (solution()[i] == 2 && value(i) == 0) tap(i);
        placeStars(0);
        menu(R.id.piToolbarHint);
        assertEquals(activity.getString(R.string.msgFinished), message());
    }

    @Test
    public void checkSaysNoErrorsInvalidOrValid() {
        open(0);
        // An empty board has no errors so far.
        menu(R.id.piToolbarCheck);
        assertEquals(activity.getString(R.string.msgNoErrorsSofar), message());
        int star = firstStar();
        // One tap puts a dot on a solution star, which the check reports as invalid; a second tap
        // makes it a star and the check passes again.
        tap(star);
        menu(R.id.piToolbarCheck);
        assertEquals(activity.getString(R.string.msgInvalidSolution), message());
        tap(star);
        menu(R.id.piToolbarCheck);
        assertEquals(activity.getString(R.string.msgNoErrorsSofar), message());
        // placeStars goes on from the current board; the star already placed takes no taps.
        placeStars(0);
        menu(R.id.piToolbarCheck);
        assertEquals(activity.getString(R.string.msgValidSolution), message());
    }

    @Test
    public void resetAsksThenClears() {
        open(0);
        tap(0);
        menu(R.id.piToolbarReset);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("confirmResetDialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button keeps the board: cell 0 still holds its dot.
        idle();
        assertEquals(2, value(0));
        menu(R.id.piToolbarReset);
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("confirmResetDialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button empties the board and the move history.
        idle();
        assertEquals(0, value(0));
        assertEquals(0, game().history.getMoves().size());
    }

    @Test
    public void timerRuns() {
        open(0);
        // Robolectric leaves the window invisible; a shown window lets the chronometer tick.
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
        // 3.5 s of looper time; the chronometer shows whole seconds, so "00:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", activity.getBinding().chronometer.getText().toString());
        // Pausing saves the elapsed time, checked within 100 ms of 3500.
        controller.pause();
        assertEquals(3500, game().getElapsedTime(), 100);
    }

    @Test
    public void lastStarCompletesSavesAndOpensTheNextPuzzle() {
        open(0);
        // 5 s of play before solving, so the saved play time must be at least 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        placeStars(0);
        // Every star placed gives progress 100.
        assertEquals(100, game().board.progress);
        // A completed board takes no more taps or drags.
        int empty = 0;
        while (value(empty) != 0) empty++;
        // The first empty cell after the solve; neither this tap nor the drag over cells 20 to 24
        // may change it or add a dot.
        tap(empty);
        drag(20, 24);
        assertEquals(0, value(empty));
        for (int cell = 20; cell < 25; cell++) assertNotEquals(2, value(cell));
        // The solved overlay, then the reward dialog.
        assertEquals(View.VISIBLE, activity.getBinding().timer.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DialogFragment reward = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rewardDialog");
        assertNotNull(reward);
        // Polls the saved row until progress is 100 and play time is at least 5000 ms, so the
        // solve has been stored.
        waitFor(() -> {
            Puzzle saved = saved();
            return saved.progress != null && saved.progress == 100 && saved.timePlayed != null && saved.timePlayed >= 5000;
        });
        ((AlertDialog) reward.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The reward's positive button starts the next puzzle, index 1 after index 0, at the same
        // difficulty.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("puzzle_index", -1));
        assertEquals(DifficultyLevel.EASY.ordinal(), next.getIntExtra("difficulty_level", -1));
        // The screen is singleTop: the next puzzle comes in as a new intent.
        controller.newIntent(next);
        // The new intent goes to the same activity, which then loads puzzle index 1 with an empty
        // board and a title ending in "#2".
        waitFor(() -> game() != null && game().getPuzzle().puzzleIndex == 1);
        assertEquals(activity.getString(R.string.level_easy) + " #2", activity.getBinding().toolbar.getTitle().toString());
        assertEquals(0, game().board.progress);
        tap(0);
        assertEquals(2, value(0));
    }

    @Test
    public void followsTheScreenSettings() {
        // commit writes at once, so the screen reads these values when open builds it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("keep_screen_on", false).putBoolean("show_puzzle_timer", false).putString("region_bg", "none")
                .putString("void_size", "large").putBoolean("auto_place_dots", true).commit();
        open(0);
        // The keep-screen-on bit must be clear in the window flags.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The timer is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.getBinding().chronometer.getVisibility());
        assertEquals(ColorRegionMode.NONE, view().getColorRegions());
        // The void radius equals LARGE's sp size converted to pixels, within 0.01.
        assertEquals(DisplayUtils.spToPx(activity, VoidSize.LARGE.getSpSize()), view().boardLayout.voidRadius, 0.01);
        // A star placed with auto-place dots on puts dots around it.
        int star = firstStar();
        tap(star);
        tap(star);
        for (int cell : game().board.getNeighborIndices(star, Board.allOffsets)) assertEquals(2, value(cell));
    }

    @Test
    public void reopeningRestoresAHalfPlayedPuzzle() {
        open(0);
        int star = firstStar();
        tap(star);
        tap(star);
        // A dot on a second cell, 24 if the star is at 0 and 0 otherwise, so both values are
        // checked after the restore.
        tap(star == 0 ? 24 : 0);
        controller.pause().stop().destroy();
        // Polls until the saved state string has '1' at the star's index, one character per cell.
        waitFor(() -> {
            Puzzle saved = saved();
            return saved.state != null && saved.state.charAt(star) == '1';
        });
        // A new controller and activity load the saved row, restoring the star, the dot and a
        // non-zero progress.
        open(0);
        assertEquals(1, value(star));
        assertEquals(2, value(star == 0 ? 24 : 0));
        assertNotEquals(0, game().board.progress);
    }
}
