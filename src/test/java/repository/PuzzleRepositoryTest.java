package repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.RoomSQLiteQuery;

import com.cybetro.grid_puzzle.shared.data_repo.puzzle.db.Puzzle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import dao.LevelCounts;
import dao.PuzzleQueryCallable;
import di.ServiceLocator;
import level.DifficultyLevel;
import moves.Move2;
import raltarix.StarSolver;

@RunWith(RobolectricTestRunner.class)
public class PuzzleRepositoryTest {
    // Room refuses queries on the main thread.
    private static <T> T io(Callable<T> task) throws Exception {
        return Executors.newSingleThreadExecutor().submit(task).get();
    }

    @Test
    public void everyShippedPuzzleIsSolvedByRepeatedHints() throws Exception {
        PuzzleRepository repo = ServiceLocator.INSTANCE.puzzleRepository();
        for (DifficultyLevel level : DifficultyLevel.entries) {
            Integer next = 0;
            int count = 0;
            while (next != null) {
                final int i = next;
                Puzzle puzzle = io(() -> repo.getPuzzle(level, i));
                StarSolver solver = new StarSolver(puzzle.toSpec());
                for (List<Move2> moves; (moves = solver.findHint()) != null; ) {
                    for (Move2 move : moves) solver.cells[move.index].value = move.newValue;
                    solver.updateProgress();
                }
                assertArrayEquals(level + " #" + i, solver.solution, solver.currentValues());
                assertTrue(solver.isComplete());
                count++;
                next = io(() -> repo.getNextId(level, i));
            }
            assertTrue(level + " has " + count, count >= 3);
        }
    }

    @Test
    public void savedPlayIsReadBackAndCounted() throws Exception {
        PuzzleRepository repo = ServiceLocator.INSTANCE.puzzleRepository();
        Puzzle puzzle = io(() -> repo.getPuzzle(DifficultyLevel.MEDIUM, 1));
        assertNull(puzzle.state);
        assertEquals(Integer.valueOf(2), io(() -> repo.getNextId(DifficultyLevel.MEDIUM, 1)));
        int[] values = Puzzle.digits(puzzle.solution);
        io(() -> {
            repo.savePuzzle(puzzle, values, 100, 61000);
            return null;
        });
        Puzzle saved = io(() -> repo.getPuzzle(DifficultyLevel.MEDIUM, 1));
        assertArrayEquals(values, saved.toSpec().initialValues);
        assertEquals(Integer.valueOf(100), saved.progress);
        assertEquals(Long.valueOf(61000), saved.timePlayed);
        assertNotNull(saved.lastPlayed);

        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT level, COUNT(*) AS numPuzzles, COUNT(lastPlayed) AS numStarted, SUM(CASE progress WHEN 100 THEN 1 ELSE 0 END) AS numFinished FROM puzzle WHERE active=1 GROUP BY level", 0);
        List<Object> rows = io(new PuzzleQueryCallable(repo.database.puzzleDao(), query, 5));
        LevelCounts medium = (LevelCounts) rows.get(1);
        assertEquals(DifficultyLevel.MEDIUM, medium.level);
        assertEquals(1, medium.numStarted);
        assertEquals(1, medium.numFinished);
    }
}
