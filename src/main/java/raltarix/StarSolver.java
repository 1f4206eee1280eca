/*
 * Deduces the next moves of a star puzzle on a square grid, where each cell is 0 for empty, 1 for
 * a star or 2 for a dot. Every row, column and region must hold starsPerUnit stars, and no two
 * stars may touch. Each find method either builds one Hint and marks cells with hintSource,
 * hintTarget or highlighted when findOnly is true, or collects CellChange moves when it is false,
 * returning null when it finds nothing. findHint chains the move-collecting forms in a fixed
 * order. findConflict is the shared rule test: it resets and sets the inConflict flags, and
 * callers store its result in hasError. findForcedDots and findAdvancedHint write trial values
 * into the real cells, test them with findConflict and reset them to empty, so they need a
 * conflict-free grid with hasError false on entry.
 */
package raltarix;

import android.util.Pair;

import com.cybetro.grid_puzzle.star_battle.R;

import combinatorics.Combinations;
import display.DisplayUtils;

import hints.Hint;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import moves.CellChange;

import puzzle.Board;
import puzzle.Cell;
import puzzle.CellGroup;

import spec.GridSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Extends Board and reads its rows, columns, regions, cells, cellCount and rowCount; cell index i
 * lies at row i / size and column i % size.
 */
public final class StarSolver extends Board {
    public int[] values;
    /**
     * True when the last findConflict run by checkRules or a trial method found a conflict; the
     * trial methods throw IllegalStateException if it is already true when they start writing
     * values.
     */
    public boolean hasError;
    /**
     * All constraint groups in one array: rows at indices 0 to size-1, columns at size to
     * 2*size-1, and regions from 2*size; createHint relies on this order to pick a row, column or
     * region message.
     */
    public final CellGroup[] units;
    /**
     * size is the row count but also serves as the column count in all index arithmetic, so the
     * grid is treated as square.
     */
    public final int size, starsPerUnit, totalStars;
    /** The solved grid, 1 (star) or 2 (dot) for each cell; null when the spec has none. */
    public final int[] solution;

    /**
     * Builds units from the Board's rows, columns and regions; a spec without regions is rejected
     * before any unit is built, since units and the line hints depend on them.
     */
    public StarSolver(GridSpec spec) {
        super(spec);
        this.solution = spec.solution;
        if (regions == null) {
            throw new IllegalStateException("regions cannot be null");
        } else {
            this.size = rowCount;
            // Grids up to 8 wide need one star per unit and larger ones need two; for size 10,
            // starsPerUnit is 2 and totalStars is 20.
            this.starsPerUnit = size <= 8 ? 1 : 2;
            this.totalStars = starsPerUnit * size;
            // Three units per line index; for size 8 that is 24, and regions must supply at least
            // size groups because i - 2*size reaches size - 1.
            int numUnits = 3 * size;
            final CellGroup[] allUnits = new CellGroup[numUnits];
            for (int i = 0; i < numUnits; i++) {
                if (i < size) {
                    allUnits[i] = rows[i];
                } else if (i < 2 * size) {
                    allUnits[i] = columns[i - size];
                } else {
                    allUnits[i] = regions[i - 2 * size];
                }
            }
            this.units = allUnits;
            updateProgress();
        }
    }

    /**
     * Turns every empty cell touching a star into a dot, since stars may not touch. With findOnly
     * it marks the empty neighbours of the first star that has any as hintTarget, marks that star
     * as hintSource, and returns one Hint. Without findOnly it returns the moves for all stars,
     * where a cell touching two stars appears twice, or null when nothing changes.
     */
    public final Object findNeighbourHint(boolean findOnly) {
        // Reused buffer that fillNeighbors overwrites for each star; its entries may be null and
        // are skipped.
        final Integer[] neighbors = new Integer[8];
        final ArrayList<CellChange> moves = new ArrayList<>();
        for (int i = 0; i < cellCount; i++) {
            if (cells[i].value == 1) {
                DisplayUtils.fillNeighbors(neighbors, i, size);
                boolean hasEmptyNeighbor = false;
                for (int n = 0; n < 8; n++) {
                    final Integer neighbor = neighbors[n];
                    if (neighbor != null && cells[neighbor].value == 0) {
                        if (findOnly) {
                            cells[neighbor].hintTarget = true;
                            hasEmptyNeighbor = true;
                        } else {
                            // The fourth argument is the new value, here 2 for a dot;
                            // findRegionHint passes 1 or 2 in the same place.
                            moves.add(new CellChange(neighbor, 0, 0, 2, false));
                        }
                    }
                }
                if (findOnly && hasEmptyNeighbor) {
                    cells[i].hintSource = true;
                    final Hint hint = new Hint();
                    hint.addMessage(R.string.hint_adjacent_star);
                    return hint;
                }
            }
        }
        if (findOnly) {
            return null;
        } else {
            return moves.isEmpty() ? null : moves;
        }
    }

    /**
     * Applies the counting rule to every unit. Once a unit holds starsPerUnit stars, its empty
     * cells must be dots. When its empty cells exactly match the stars it still lacks, they must
     * all be stars. With starsPerUnit 2, a column with one star and one empty cell gets a star
     * there, and a row with two stars and three empty cells gets three dots.
     */
    public final Object findRegionHint(boolean findOnly) {
        final ArrayList<CellChange> moves = new ArrayList<>();
        for (int i = 0, unitsLength = units.length; i < unitsLength; i++) {
            final CellGroup unit = units[i];
            // results pairs the value to write, 1 or 2, with the unit's empty cells; it stays null
            // when neither rule applies.
            Pair<Integer, List<Integer>> results = null;
            {
                final ArrayList<Integer> remaining = new ArrayList<>();
                int found = 0;
                for (final Cell cell : unit.cells) {
                    switch (cell.value) {
                        case 0:
                            remaining.add(cell.index);
                            break;
                        case 1:
                            found++;
                            break;
                    }
                }
                // Requiring remaining to be non-empty keeps a finished unit from matching; the
                // second test implies at least one empty cell, because found is below
                // starsPerUnit.
                if (found == starsPerUnit && !remaining.isEmpty()) {
                    results = new Pair<>(2, remaining);
                } else if (found < starsPerUnit && remaining.size() + found == starsPerUnit) {
                    results = new Pair<>(1, remaining);
                }
            }
            if (results != null) {
                final int newState = results.first;
                final List<Integer> cellsToUpdate = results.second;
                // With findOnly the first matching unit wins: its cells become sources, the cells
                // to fill are marked (highlighted for stars, hintTarget for dots), and the unit
                // index picks the message.
                if (findOnly) {
                    for (Cell c : unit.cells) {
                        c.hintSource = true;
                    }
                    if (newState == 1) {
                        for (Integer index : cellsToUpdate) {
                            cells[index].highlighted = true;
                        }
                        return createHint(i, R.string.hint_row_star, R.string.hint_col_star, R.string.hint_unit_star);
                    } else {
                        for (Integer index : cellsToUpdate) {
                            cells[index].hintTarget = true;
                        }
                        return createHint(i, R.string.hint_row_x, R.string.hint_col_x, R.string.hint_unit_x);
                    }
                } else {
                    // Without findOnly, moves from every unit are collected, so a cell shared by a
                    // matching row and a matching region is listed once for each.
                    for (int index : cellsToUpdate) {
                        moves.add(new CellChange(index, 0, 0, newState, false));
                    }
                }
            }
        }
        if (findOnly) {
            return null;
        } else {
            return moves.isEmpty() ? null : moves;
        }
    }

    /**
     * Chooses the message by where unitIndex falls in units: below size a row, below 2*size a
     * column, otherwise a region. For size 8, index 5 picks rowRes, 12 picks colRes and 20 picks
     * unitRes.
     */
    public final Hint createHint(int unitIndex, int rowRes, int colRes, int unitRes) {
        final int res;
        if (unitIndex < size) {
            res = rowRes;
        } else if (unitIndex < 2 * size) {
            res = colRes;
        } else {
            res = unitRes;
        }
        final Hint hint = new Hint();
        hint.addMessage(res);
        return hint;
    }

    /**
     * Returns the moves of the first strategy that finds any, in this order: adjacency, unit
     * counts, forced stars, whole-unit placement trials, row bands, column bands, then single-cell
     * trials. Returns null when none applies. The casts hold because every strategy called with
     * findOnly false returns a list or null.
     */
    @SuppressWarnings("unchecked")
    public final List<CellChange> findHint() {
        List<CellChange> changes = (List<CellChange>) findNeighbourHint(false);
        if (changes == null) {
            changes = (List<CellChange>) findRegionHint(false);
            if (changes == null) {
                changes = (List<CellChange>) findForcedStars(false);
                if (changes == null) {
                    changes = (List<CellChange>) findAdvancedHint(false);
                    if (changes == null) {
                        changes = (List<CellChange>) findLineHint(rows, true, false);
                        if (changes == null) {
                            changes = (List<CellChange>) findLineHint(columns, false, false);
                        }
                        if (changes == null) {
                            changes = (List<CellChange>) findForcedDots(false);
                        }
                    }
                }
            }
        }
        return changes;
    }

    /**
     * findConflict for the puzzle menu; it also records the result in hasError, as updateProgress
     * does, so the trial rules start from a known state.
     */
    public final Hint checkRules() {
        final Hint hint = findConflict();
        hasError = hint != null;
        return hint;
    }

    /**
     * Clears every inConflict flag, then sets it on the cells of each conflict it finds. Adjacency
     * conflicts take precedence over unit conflicts. Within each kind the hint of the last
     * conflict found is returned, or null when there is none.
     */
    public final Hint findConflict() {
        // Flags are cleared first so that cells from an earlier check, or from a trial value since
        // removed, do not stay marked.
        for (int i = 0, len = cells.length; i < len; i++) cells[i].inConflict = false;

        // Check adjacency
        Hint adjacencyHint = null;
        // Each star looks only at top-right, right, bottom-right and bottom, so each touching pair
        // is found once; a down-left pair (i, i + size - 1) is found from i + size - 1 through its
        // top-right neighbour.
        for (int i = 0; i < cellCount; i++) {
            if (cells[i].value == 1) {
                final int row = i / size;
                final int col = i % size;
                final boolean hasTop = row - 1 >= 0;
                final boolean hasRight = col + 1 < size;
                final boolean hasBottom = row + 1 < size;
                // Directions that leave the grid become null; for size 8 and i = 15 (row 1, column
                // 7), hasRight is false and only the bottom neighbour 23 is kept.
                final Integer[] neighbors = {
                        (hasTop && hasRight) ? i - size + 1 : null,
                        (hasRight) ? i + 1 : null,
                        (hasBottom && hasRight) ? i + size + 1 : null,
                        (hasBottom) ? i + size : null,
                };
                for (int n = 0; n < 4; n++) {
                    final Integer index = neighbors[n];
                    if (index != null && cells[index].value == 1) {
                        cells[i].inConflict = true;
                        cells[index].inConflict = true;
                        adjacencyHint = new Hint();
                        adjacencyHint.addMessage(R.string.conflict_adjacent);
                    }
                }
            }
        }
        // An adjacency conflict returns before the unit checks run, so unit cells are not flagged
        // in that case.
        if (adjacencyHint != null) {
            return adjacencyHint;
        }

        // Check units
        Hint unitHint = null;
        // Units are judged on counts alone: value 0 cells are open, stars are counted, and dots
        // are neither.
        for (int i = 0, unitsLength = units.length; i < unitsLength; i++) {
            final CellGroup unit = units[i];
            final ArrayList<Integer> remaining = new ArrayList<>();
            int found = 0;
            for (final Cell cell : unit.cells) {
                switch (cell.value) {
                    case 0:
                        remaining.add(cell.index);
                        break;
                    case 1:
                        found++;
                        break;
                }
            }
            final int numRemaining = remaining.size();
            final Hint thisHint;
            // A unit conflicts when it has too many stars, or too few empty cells for the stars it
            // lacks; with starsPerUnit 2, one star and no empty cell gives 0 < 1, a conflict.
            if (found > starsPerUnit) {
                thisHint = createHint(i, R.string.conflict_row_star, R.string.conflict_col_star, R.string.conflict_unit_star);
            } else if (numRemaining < (starsPerUnit - found)) {
                thisHint = createHint(i, R.string.conflict_row_x, R.string.conflict_col_x, R.string.conflict_unit_x);
            } else {
                thisHint = null;
            }
            if (thisHint != null) {
                for (Cell c : unit.cells) c.inConflict = true;
            }
            if (thisHint != null) unitHint = thisHint;
        }
        if (unitHint != null) {
            return unitHint;
        }

        return null;
    }

    /**
     * Lists each way to put placementCount stars among availableCells, paired with the rest of
     * those cells as dots; the two arrays of a pair together cover availableCells. A count of zero
     * or less throws, which is what a unit holding all its stars or more would pass in.
     */
    public final ArrayList<Pair<int[], int[]>> generatePlacements(int placementCount, ArrayList<Integer> availableCells) {
        if (placementCount <= 0) {
            throw new IllegalArgumentException("Number of toPlace stars should be at least 1.");
        }
        final ArrayList<Pair<int[], int[]>> candidates = new ArrayList<>();
        final int[] available = CollectionsKt.toIntArray(availableCells);
        final int[] picked = new int[placementCount];
        final ArrayList<int[]> combinations = new ArrayList<>();
        // Combinations.generate fills combinations with the index sets to try, each of
        // placementCount cells.
        Combinations.generate(available, placementCount, 0, available.length - 1, 0, picked, combinations);
        final Integer[] neighbors = new Integer[8];
        combinationLoop:
        for (int[] combination : combinations) {
            switch (placementCount) {
                // For two stars, a pair whose second cell is one of the first cell's eight
                // neighbours is dropped, because the stars would touch; for size 10, {0, 11} is
                // dropped and {0, 12} is kept.
                case 2: {
                    final int first = combination[0];
                    final int second = combination[1];
                    DisplayUtils.fillNeighbors(neighbors, first, size);
                    for (int n = 0; n < 8; n++) {
                        final Integer neighbor = neighbors[n];
                        if (neighbor != null && neighbor == second) {
                            continue combinationLoop;
                        }
                    }
                }
                default: {
                    for (int index : combination) {
                        DisplayUtils.fillNeighbors(neighbors, index, size);
                        for (int n = 0; n < 8; n++) {
                            Integer neighbor = neighbors[n];
                            if (neighbor != null && cells[neighbor].value == 1) {
                                break;
                            }
                        }
                    }
                }
            }
            // The dots are availableCells minus the chosen cells, kept in availableCells order;
            // with available {0, 3, 5} and the pair {0, 5}, they are {3}.
            final ArrayList<Integer> xCells = new ArrayList<>();
            for (int c : availableCells) {
                boolean found = false;
                for (int candidate : combination) {
                    if (c == candidate) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    xCells.add(c);
                }
            }
            candidates.add(new Pair<>(combination, CollectionsKt.toIntArray(xCells)));
        }
        return candidates;
    }

    /**
     * Checks bands of s consecutive lines from groups against the regions, for s from 2 to size /
     * 2 (2 to 5 for size 10). Each band needs s * starsPerUnit stars and each region holds
     * starsPerUnit. So if s regions lie wholly inside the band, they use up its stars; if only s
     * regions touch the band, they must place all their stars in it. Returns the first band's hint
     * or moves, or null; horizontalUnits only chooses between row and column messages.
     */
    public final Object findLineHint(CellGroup[] groups, boolean horizontalUnits, boolean findOnly) {
        for (int s = 2, end = size / 2 + 1; s < end; s++) {
            for (int g = 0, maxIndex = size - s + 1; g < maxIndex; g++) {
                final Set<Integer> window = new LinkedHashSet<>();
                for (int i = g, m = g + s; i < m; i++) {
                    for (Cell c : groups[i].cells) window.add(c.index);
                }
                final ArrayList<CellGroup> fullUnits = new ArrayList<>();
                final ArrayList<CellGroup> partialUnits = new ArrayList<>();
                if (regions != null) {
                    for (CellGroup unit : regions) {
                        // A region's open cells are its empty cells and stars. Dots are ignored,
                        // so a region whose non-dot cells all fall in the band counts as full, and
                        // so does a region made only of dots.
                        final Set<Integer> openCells = new LinkedHashSet<>();
                        for (Cell c : unit.cells) {
                            if (c.value != 2) {
                                openCells.add(c.index);
                            }
                        }
                        if (window.containsAll(openCells)) {
                            fullUnits.add(unit);
                        } else if (!CollectionsKt.intersect(window, openCells).isEmpty()) {
                            partialUnits.add(unit);
                        }
                    }
                } else {
                    throw new IllegalStateException("regions cannot be null");
                }
                final ArrayList<CellChange> moves = new ArrayList<>();
                Hint groupHint = null;
                // Example: if rows 2 and 3 contain every open cell of two regions, those two
                // regions supply both rows' stars, so any empty cell of another region inside rows
                // 2 and 3 is a dot.
                if (fullUnits.size() == s) {
                    // We know the group contains all stars for all the units it intersects with
                    boolean moved = false;
                    for (CellGroup unit : partialUnits) {
                        for (Cell c : unit.cells) {
                            if (window.contains(c.index) && c.value == 0) {
                                if (findOnly) {
                                    c.hintTarget = true;
                                    moved = true;
                                } else {
                                    moves.add(new CellChange(c.index, 0, 0, 2, false));
                                }
                            }
                        }
                    }
                    if (moved) {
                        for (CellGroup unit : fullUnits) {
                            for (Cell c : unit.cells) {
                                c.hintSource = true;
                            }
                        }
                        groupHint = new Hint();
                        groupHint.addMessage(horizontalUnits ? R.string.hint_group_rows : R.string.hint_group_cols);
                    }
                }
                if (groupHint == null) {
                    // Example: if only two regions touch rows 2 and 3, both must put all their
                    // stars in those rows, so their empty cells elsewhere become dots. After the
                    // first rule has added moves, the partial list is non-empty and this sum
                    // exceeds s.
                    if (fullUnits.size() + partialUnits.size() == s) {
                        // No unit in the group can have its stars outside the group
                        boolean moved = false;
                        for (CellGroup unit : partialUnits) {
                            for (Cell c : unit.cells) {
                                if (!window.contains(c.index) && c.value == 0) {
                                    if (findOnly) {
                                        c.hintTarget = true;
                                        moved = true;
                                    } else {
                                        moves.add(new CellChange(c.index, 0, 0, 2, false));
                                    }
                                }
                            }
                        }
                        if (moved) {
                            for (int index : window) {
                                cells[index].hintSource = true;
                            }
                            groupHint = new Hint();
                            groupHint.addMessage(horizontalUnits ? R.string.hint_group_others_rows : R.string.hint_group_others_cols);
                        }
                    }
                }
                // With findOnly, a band without a hint moves on to the next; without findOnly, the
                // first band that produced moves returns them.
                if (groupHint != null) {
                    if (findOnly) {
                        return groupHint;
                    }
                } else {
                    if (findOnly) continue;
                }
                if (moves.isEmpty()) {
                    continue;
                }
                return moves;
            }
        }
        return null;
    }

    /**
     * Tries each empty cell as a star, with its empty neighbours as dots. The cell must be a dot
     * if that at once breaks a rule, or leaves some unit with no conflict-free placement for its
     * missing stars. With findOnly it marks the cell and, in the second case, the smallest such
     * unit; otherwise it returns a single dot move. The first cell that yields a result ends the
     * search.
     */
    public final Object findForcedDots(boolean findOnly) {
        Object result = null;
        for (int trialIndex = 0; trialIndex < cellCount; trialIndex++) {
            if (cells[trialIndex].value != 0) {
                continue;
            }
            // Try placing a star at a specific location
            cells[trialIndex].setValue(1);
            final LinkedHashSet<Integer> trialCells = new LinkedHashSet<>();
            trialCells.add(trialIndex);
            final Integer[] neighbors = new Integer[8];
            DisplayUtils.fillNeighbors(neighbors, trialIndex, size);
            for (int n = 0; n < 8; n++) {
                final Integer index = neighbors[n];
                if (index != null && cells[index].value == 0) {
                    cells[index].setValue(2);
                    trialCells.add(index);
                }
            }
            // Trial values only show a conflict if none existed before them; hasError carries the
            // state left by the previous findConflict.
            if (hasError) {
                throw new IllegalStateException("Grid should not contain error");
            }
            // A conflict here, such as a unit whose last empty cells all became neighbour dots,
            // rules out the trial star directly.
            hasError = findConflict() != null;

            if (hasError) {
                if (findOnly) {
                    cells[trialIndex].hintTarget = true;
                    final Hint thisHint = new Hint();
                    thisHint.addMessage(R.string.hint_backtrack_star);
                    result = thisHint;
                } else {
                    result = CollectionsKt.listOf(new CellChange(trialIndex, 0, 0, 2, false));
                }
            } else {
                // Look for the smallest unit that has no valid placement left with this star
                int bestUnitSize = size * size;
                // size * size is at least any unit's cell count; bestUnit stays -1 when every unit
                // still has a conflict-free placement.
                int bestUnit = -1;
                for (int u = 0; u < units.length; u++) {
                    final CellGroup unit = units[u];
                    final ArrayList<Integer> possibleStars = new ArrayList<>();
                    int found = 0;
                    for (final Cell c : unit.cells) {
                        switch (c.value) {
                            case 0:
                                possibleStars.add(c.index);
                                break;
                            case 1:
                                found++;
                                break;
                        }
                    }
                    // toPlace counts the stars still missing once the trial is on the grid; 0
                    // means the unit is complete and is skipped.
                    final int toPlace = starsPerUnit - found;
                    if (toPlace != 0) {
                        boolean hasValidPlacements = false;
                        // Each placement fills exactly the unit's empty cells, so resetting both
                        // arrays to 0 restores them; the loop stops at the first placement without
                        // a conflict.
                        for (Pair<int[], int[]> placement : generatePlacements(toPlace, possibleStars)) {
                            for (int index : placement.first) {
                                cells[index].setValue(1);
                            }
                            for (int index : placement.second) {
                                cells[index].setValue(2);
                            }
                            if (hasError) {
                                throw new IllegalStateException("Grid should not contain error");
                            }
                            hasError = findConflict() != null;
                            if (!hasError) {
                                hasValidPlacements = true; // We know there is at least one possibility.
                            }
                            for (int index : placement.first) {
                                cells[index].setValue(0);
                            }
                            for (int index : placement.second) {
                                cells[index].setValue(0);
                            }
                            // Running findConflict again after the reset returns hasError and the
                            // inConflict flags to the trial grid's state, which the guard on the
                            // next placement checks.
                            hasError = findConflict() != null;
                            if (hasError) {
                                throw new IllegalStateException("Grid should not contain error");
                            }
                            if (hasValidPlacements) break;
                        }
                        if (!hasValidPlacements) {
                            // All possibilities resulted in a conflict.
                            if (unit.cells.length < bestUnitSize) {
                                bestUnitSize = unit.cells.length;
                                bestUnit = u;
                            }
                        }
                    }
                }
                if (bestUnit != -1) {
                    if (findOnly) {
                        cells[trialIndex].hintTarget = true;
                        for (Cell c : units[bestUnit].cells) {
                            c.hintSource = true;
                        }
                        result = createHint(bestUnit, R.string.hint_backtrack_x_row, R.string.hint_backtrack_x_col, R.string.hint_backtrack_x_unit);
                    } else {
                        result = CollectionsKt.listOf(new CellChange(trialIndex, 0, 0, 2, false));
                    }
                }
            }
            // trialCells holds the trial star and the neighbours it turned into X, all empty before.
            // This runs before any return, so a result never leaves the trial on the grid.
            for (int i : trialCells) cells[i].setValue(0);
            // Recomputes hasError and the flags for the real grid, which the guard of the next
            // trial cell depends on.
            hasError = findConflict() != null;
            if (hasError) {
                throw new IllegalStateException("Grid should not contain error");
            }
            if (result != null) return result;
        }
        return null;
    }

    /**
     * For each unit, tries every placement of its missing stars and keeps the ones that cause no
     * conflict. A cell that is a star in every kept placement must be a star. A cell that is a dot
     * in all of them, inside the unit or next to a placed star, must be a dot. Star results are
     * reported before dot results; with findOnly the first unit with either gives the hint,
     * otherwise all moves are returned together, or null if there are none.
     */
    public final Object findAdvancedHint(boolean findOnly) {
        final ArrayList<CellChange> moves = new ArrayList<>();
        // One pair per unit, in units order, so the loops below recover each unit from its
        // position.
        final ArrayList<Pair<Set<Integer>, Set<Integer>>> starsAndXByUnit = new ArrayList<>(units.length);
        final Integer[] neighbors = new Integer[8];

        // Compute star and "X" positions from unit hypotheses
        for (CellGroup unit : units) {
            final ArrayList<Integer> possibleStars = new ArrayList<>();
            int found = 0;
            for (final Cell c : unit.cells) {
                switch (c.value) {
                    case 0:
                        possibleStars.add(c.index);
                        break;
                    case 1:
                        found++;
                        break;
                }
            }
            final int toPlace = starsPerUnit - found;
            final Set<Integer> empty = Collections.emptySet();
            final Pair<Set<Integer>, Set<Integer>> pair;
            // A unit with nothing to place gets two empty sets and produces no move.
            if (toPlace == 0) {
                // We already know the position of all the stars.
                pair = new Pair<>(empty, empty);
            } else {
                final ArrayList<Set<Integer>> starPositions = new ArrayList<>();
                final ArrayList<Set<Integer>> xPositions = new ArrayList<>();
                for (Pair<int[], int[]> placement : generatePlacements(toPlace, possibleStars)) {
                    final int[] stars = placement.first;
                    final int[] xCells = placement.second;
                    for (int index : stars) {
                        cells[index].setValue(1);
                    }
                    for (int index : xCells) {
                        cells[index].setValue(2);
                    }
                    // Placement values are written into the real cells, so hasError must be false
                    // here, as in findForcedDots.
                    if (hasError) {
                        throw new IllegalStateException("Grid should not contain error");
                    }
                    hasError = findConflict() != null;
                    if (!hasError) {
                        // The dots of a placement are the unit's other empty cells plus the
                        // still-empty neighbours of its stars; the unit's own cells hold 1 or 2 at
                        // this point, so only neighbours outside the unit are added. For size 8,
                        // with row 0 empty only at 0, 1 and 2, its other cells dots and cells 8 to
                        // 11 empty, the placements give {1, 2, 8, 9}, {0, 2, 8, 9, 10} and {0, 1,
                        // 9, 10, 11}; if all three pass, their intersection {9} becomes a dot.
                        final LinkedHashSet<Integer> xSet = new LinkedHashSet<>();
                        for (int index : xCells) xSet.add(index);
                        for (int index : stars) {
                            DisplayUtils.fillNeighbors(neighbors, index, size);
                            for (int n = 0; n < 8; n++) {
                                final Integer neighbor = neighbors[n];
                                if (neighbor != null && cells[neighbor].value == 0) {
                                    xSet.add(neighbor);
                                }
                            }
                        }
                        starPositions.add(ArraysKt.toSet(stars));
                        xPositions.add(xSet);
                    }
                    for (int index : stars) {
                        cells[index].setValue(0);
                    }
                    for (int index : xCells) {
                        cells[index].setValue(0);
                    }
                    hasError = findConflict() != null;
                    if (hasError) {
                        throw new IllegalStateException("Grid should not contain error");
                    }
                }
                // Keep only the positions shared by every valid placement
                final Set<Integer> commonStars;
                // With no conflict-free placement, both sets stay empty and the unit contributes
                // nothing.
                if (starPositions.isEmpty()) {
                    commonStars = empty;
                } else {
                    final Iterator<Set<Integer>> iterator = starPositions.iterator();
                    Set<Integer> reduced = iterator.next();
                    while (iterator.hasNext()) {
                        reduced = CollectionsKt.intersect(reduced, iterator.next());
                    }
                    commonStars = reduced;
                }
                final Set<Integer> commonX;
                if (xPositions.isEmpty()) {
                    commonX = empty;
                } else {
                    final Iterator<Set<Integer>> iterator = xPositions.iterator();
                    Set<Integer> reduced = iterator.next();
                    while (iterator.hasNext()) {
                        reduced = CollectionsKt.intersect(reduced, iterator.next());
                    }
                    commonX = reduced;
                }
                pair = new Pair<>(commonStars, commonX);
            }
            starsAndXByUnit.add(pair);
        }

        // We found some definite star positions
        int index = 0;
        for (final Pair<Set<Integer>, Set<Integer>> pair : starsAndXByUnit) {
            final int unitIndex = index++;
            final CellGroup unit = units[unitIndex];
            final Set<Integer> stars = pair.first;
            if (!stars.isEmpty()) {
                if (findOnly) {
                    for (Cell c : unit.cells) c.hintSource = true;
                    for (int starIndex : stars) cells[starIndex].highlighted = true;
                    return createHint(unitIndex, R.string.hint_multiple_row_star, R.string.hint_multiple_col_star, R.string.hint_multiple_star);
                } else {
                    // Without findOnly, a star cell common to several units, such as a row and its
                    // region, is added once per unit.
                    for (int starIndex : stars) moves.add(new CellChange(starIndex, 0, 0, 1, false));
                }
            }
        }

        // We found some definite "X" positions
        index = 0;
        for (final Pair<Set<Integer>, Set<Integer>> pair : starsAndXByUnit) {
            final int unitIndex = index++;
            final CellGroup unit = units[unitIndex];
            final Set<Integer> xIndices = pair.second;
            if (!xIndices.isEmpty()) {
                if (findOnly) {
                    for (Cell c : unit.cells) c.hintSource = true;
                    for (int xIndex : xIndices) cells[xIndex].hintTarget = true;
                    return createHint(unitIndex, R.string.hint_multiple_row_x, R.string.hint_multiple_col_x, R.string.hint_multiple_x);
                } else {
                    for (int xIndex : xIndices) moves.add(new CellChange(xIndex, 0, 0, 2, false));
                }
            }
        }
        // With findOnly, reaching here means no unit had a common star or a common dot.
        return findOnly ? null : moves.isEmpty() ? null : moves;
    }

    /**
     * Works like findAdvancedHint for stars only, without the conflict check. Placements are
     * filtered only by the pairwise test in generatePlacements. For size 10, row 0 with only cells
     * 0, 1 and 3 empty: {0, 1} touch, leaving {0, 3} and {1, 3}, so cell 3 must be a star.
     */
    public final Object findForcedStars(boolean findOnly) {
        final ArrayList<CellChange> moves = new ArrayList<>();
        for (int i = 0, unitsLength = units.length; i < unitsLength; i++) {
            final CellGroup unit = units[i];
            final ArrayList<Integer> possibleStars = new ArrayList<>();
            int found = 0;
            for (final Cell c : unit.cells) {
                switch (c.value) {
                    case 0:
                        possibleStars.add(c.index);
                        break;
                    case 1:
                        found++;
                        break;
                }
            }
            // toPlace is 0 for a finished unit, which keeps the empty set; a unit with more stars
            // than starsPerUnit would give a negative count, which generatePlacements rejects with
            // an exception.
            final int toPlace = starsPerUnit - found;
            Set<Integer> stars = Collections.emptySet();
            if (toPlace != 0) {
                final ArrayList<Set<Integer>> starPositions = new ArrayList<>();
                for (Pair<int[], int[]> placement : generatePlacements(toPlace, possibleStars)) {
                    starPositions.add(ArraysKt.toSet(placement.first));
                }
                // With no placement at all, stars stays empty and the unit is passed over.
                if (!starPositions.isEmpty()) {
                    // Keep only the positions shared by every placement
                    final Iterator<Set<Integer>> iterator = starPositions.iterator();
                    Set<Integer> reduced = iterator.next();
                    while (iterator.hasNext()) {
                        reduced = CollectionsKt.intersect(reduced, iterator.next());
                    }
                    stars = reduced;
                }
            }
            if (!stars.isEmpty()) {
                if (findOnly) {
                    for (Cell c : unit.cells) c.hintSource = true;
                    for (int starIndex : stars) cells[starIndex].highlighted = true;
                    return createHint(i, R.string.hint_set_row_star, R.string.hint_set_col_star, R.string.hint_set_star);
                } else {
                    // Moves from all units are gathered, so a forced cell may be listed once for
                    // its row and again for its column or region.
                    for (int starIndex : stars) moves.add(new CellChange(starIndex, 0, 0, 1, false));
                }
            }
        }
        return findOnly ? null : moves.isEmpty() ? null : moves;
    }
}
