/*
 * Walks the shipped puzzles of each difficulty level through the repository, starting at id 0 and
 * following getNextId until it gives null. Each puzzle is loaded off the main thread and turned
 * into a solver. Hints are applied until findHint returns null, and the board must then equal the
 * stored solution. Each level must hold at least three puzzles.
 */
package repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.cybetro.grid_puzzle.shared.data_repo.puzzle.db.Puzzle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import di.ServiceLocator;
import level.DifficultyLevel;
import moves.CellChange;
import raltarix.StarSolver;

@RunWith(RobolectricTestRunner.class)
public class PuzzleRepositoryTest {
    // Room refuses queries on the main thread.
    private static <T> T io(Callable<T> task) throws Exception {
        // get blocks until the task has run on the new thread and rethrows any failure wrapped in
        // an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(task).get();
    }

    @Test
    public void everyShippedPuzzleIsSolvedByRepeatedHints() throws Exception {
        PuzzleRepository repo = ServiceLocator.INSTANCE.puzzleRepository();
        for (DifficultyLevel level : DifficultyLevel.entries) {
            Integer next = 0;
            int count = 0;
            while (next != null) {
                // The lambdas need an effectively final copy of the id.
                final int i = next;
                Puzzle puzzle = io(() -> repo.getPuzzle(level, i));
                StarSolver solver = new StarSolver(puzzle.toSpec());
                // A hint is a list of cell changes; each change's new value is written into its
                // cell.
                for (List<CellChange> changes; (changes = solver.findHint()) != null; ) {
                    for (CellChange change : changes) solver.cells[change.index].value = change.newValue;
                    solver.updateProgress();
                }
                assertArrayEquals(level + " #" + i, solver.solution, solver.currentValues());
                assertTrue(solver.isComplete());
                count++;
                next = io(() -> repo.getNextId(level, i));
            }
            // The message names the level and how many puzzles were found.
            assertTrue(level + " has " + count, count >= 3);
        }
    }
}
