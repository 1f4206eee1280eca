/*
 * Checks the star solver on a small 5x5 puzzle whose stored solution has one star in each row,
 * column and region. The solver helper builds a solver from region and solution digit strings,
 * sets the given cells to value 1 (a star) and refreshes progress. The tests then check conflict
 * marking, the neighbour hint, progress and region colouring. A 10x10 puzzle is used only for the
 * colouring check.
 */
package raltarix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cybetro.grid_puzzle.shared.data_repo.puzzle.db.Puzzle;
import com.cybetro.grid_puzzle.star_battle.R;

import org.junit.Test;

import java.util.Collections;

import hints.Hint;
import puzzle.Board;
import puzzle.Cell;
import puzzle.CellGroup;
import puzzle.ColoringStrategy;
import spec.GridSpec;

public class StarSolverTest {
    // Regions of a 5x5 puzzle, row by row:
    // 0 0 0 1 1 / 0 2 1 1 1 / 0 2 3 3 1 / 4 2 2 3 1 / 4 4 2 3 3
    private static final String REGIONS = "0001102111023314223144233";
    /**
     * Digit 1 marks a star: the solution has stars at cells 2, 9, 11, 18 and 20.
     */
    private static final String SOLUTION = "2212222221212222221212222";

    private static StarSolver solver(String regions, String solution, int... stars) {
        // The grid is taken as square: 25 digits give 5, 100 give 10.
        int size = (int) Math.sqrt(regions.length());
        StarSolver solver = new StarSolver(new GridSpec(size, size, Puzzle.digits(regions), null, Puzzle.digits(solution)));
        for (int star : stars) {
            solver.cells[star].value = 1;
        }
        // Values are set directly, so progress is refreshed before any test reads it.
        solver.updateProgress();
        return solver;
    }

    /**
     * Requires that the conflict hint has exactly the one given message and that the cells in
     * conflicting, and no others, are flagged.
     */
    private static void assertConflict(int message, int[] conflicting, StarSolver solver) {
        Hint hint = solver.findConflict();
        assertEquals(Collections.singletonList(message), hint.parts);
        for (Cell cell : solver.cells) {
            boolean expected = false;
            for (int i : conflicting) expected |= cell.index == i;
            assertEquals("cell " + cell.index, expected, cell.inConflict);
        }
    }

    @Test
    public void findConflictMarksTouchingStarsAndOverfullUnits() {
        // Cells 0 and 6 touch diagonally. Stars 2 and 4 share row 0, and all of that row is
        // flagged. Stars 0 and 15 share column 0.
        assertConflict(R.string.conflict_adjacent, new int[]{0, 6}, solver(REGIONS, SOLUTION, 0, 6));
        assertConflict(R.string.conflict_row_star, new int[]{0, 1, 2, 3, 4}, solver(REGIONS, SOLUTION, 2, 4));
        assertConflict(R.string.conflict_col_star, new int[]{0, 5, 10, 15, 20}, solver(REGIONS, SOLUTION, 0, 15));
        // Cells 6 and 22 are both in region 2, which is cells 6, 11, 16, 17 and 22. They share no
        // row or column and do not touch, so only the region rule applies.
        assertConflict(R.string.conflict_unit_star, new int[]{6, 11, 16, 17, 22}, solver(REGIONS, SOLUTION, 6, 22));
        // Cells 2 and 9 are in regions 0 and 1, at (0,2) and (1,4): no rule is broken.
        assertEquals(null, solver(REGIONS, SOLUTION, 2, 9).findConflict());
    }

    @Test
    public void neighbourHintMarksTheStarAsSourceAndItsEmptyNeighboursAsTargets() {
        StarSolver solver = solver(REGIONS, SOLUTION, 12);
        Hint hint = (Hint) solver.findNeighbourHint(true);
        assertEquals(Collections.singletonList(R.string.hint_adjacent_star), hint.parts);
        for (Cell cell : solver.cells) {
            // The star is cell 12, at row 2, column 2, so the targets are the eight cells within
            // one row and one column of it.
            int dr = Math.abs(cell.index / 5 - 2), dc = Math.abs(cell.index % 5 - 2);
            assertEquals(cell.index == 12, cell.isHintSource());
            assertEquals(dr <= 1 && dc <= 1 && cell.index != 12, cell.isHintTarget());
        }
    }

    @Test
    public void progressIsZeroPartialAndHundredOnlyWhenSolved() {
        assertEquals(0, solver(REGIONS, SOLUTION).progress);
        // One of the five stars a 5x5 grid needs gives 20.
        assertEquals(20, solver(REGIONS, SOLUTION, 2).progress);
        // Five stars, but two of them touch.
        StarSolver touching = solver(REGIONS, SOLUTION, 2, 9, 11, 18, 19);
        // Cells 18 and 19 touch, so all five stars are placed but the board is not solved;
        // progress stops at 99.
        assertEquals(99, touching.progress);
        assertFalse(touching.isComplete());
        StarSolver solved = solver(REGIONS, SOLUTION, 2, 9, 11, 18, 20);
        assertEquals(100, solved.progress);
        assertTrue(solved.isComplete());
    }

    @Test
    public void coloringSeparatesNeighbouringRegionsAndShadesBySize() {
        StarSolver solver = solver("7777711111775577771177757111140275991114022994444400229999440222668444222668843322226833338888888333",
                "2122222212222121222222222221212221212222122222221222122212221222122222221222122222221222212122222122");
        int[] colors = new ColoringStrategy(solver, 0).colors;
        for (int i = 0; i < solver.cellCount; i++) {
            // Orthogonally adjacent cells in different regions must have different colours.
            for (int n : solver.getNeighborIndices(i, Board.orthogonalOffsets)) {
                if (solver.partition[i] != solver.partition[n]) {
                    assertNotEquals(colors[solver.partition[i]], colors[solver.partition[n]]);
                }
            }
        }
        int[] shades = new ColoringStrategy(solver, 1).colors;
        int[] sorted = shades.clone();
        java.util.Arrays.sort(sorted);
        // Strategy 1 gives the ten regions a permutation of the shades 0 to 9.
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, sorted);
        CellGroup[] regions = solver.regions;
        for (int a = 0; a < regions.length; a++) {
            for (int b = 0; b < regions.length; b++) {
                // No region shaded 0 to 4 may be larger than a region shaded 5 to 9.
                if (shades[a] < 5 && shades[b] >= 5) {
                    assertTrue(regions[a].cells.length <= regions[b].cells.length);
                }
            }
        }
    }
}
