/*
 * Builds a grid of cells from a GridSpec, cloning each per-cell array from the spec or filling it
 * with defaults. It then groups the same Cell objects into row groups, column groups and, when a
 * partition is given, region groups, so a change to one cell shows in every group holding it.
 * getNeighborIndices turns a cell index plus (row, column) offsets into in-grid indices. clear
 * resets unfixed values and then calls updateProgress, which reads this board's StarSolver fields
 * to flag conflicts and set a 0 to 100 progress value. isComplete reads that value, so it is
 * current only after updateProgress has run.
 */
package puzzle;

import hints.Hint;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

import spec.GridSpec;

import raltarix.StarSolver;

import java.util.ArrayList;
import java.util.List;

public abstract class Board {
	public final int rowCount;
	public final int columnCount;
	/**
	 * Cells are stored row-major, so cell (r, c) sits at index r * columnCount + c; the per-cell
	 * arrays from the spec and getNeighborIndices all assume this layout.
	 */
	public final int cellCount;
	public final Cell[] cells;
	/**
	 * Region id for each cell index, or null when the spec gives none; regions is then null too.
	 */
	public final int[] partition;
	public final CellGroup[] rows;
	public final CellGroup[] columns;
	public final CellGroup[] regions;
	/**
	 * Set by updateProgress to a value from 0 to 100, where 100 means finished.
	 */
	public int progress;

	/**
	 * Offsets are (row, column) pairs: the four sides clockwise from up; allOffsets adds the four
	 * diagonals in the same clockwise order.
	 */
	public static final List<Pair> orthogonalOffsets = CollectionsKt.listOf(new Pair[]
			{new Pair(-1, 0), new Pair(0, 1), new Pair(1, 0), new Pair(0, -1)});
	public static final List<Pair> allOffsets = CollectionsKt.listOf(new Pair[]
			{new Pair(-1, 0), new Pair(-1, 1), new Pair(0, 1), new Pair(1, 1),
					new Pair(1, 0), new Pair(1, -1), new Pair(0, -1), new Pair(-1, -1)});

	static {
		CollectionsKt.listOf(new Pair[]
				{new Pair(-1, 1), new Pair(0, 1), new Pair(1, 1), new Pair(1, 0)});
	}

	public Board(GridSpec spec) {
		int n;
		rowCount = spec.rowCount;
		columnCount = spec.columnCount;
		cellCount = rowCount * columnCount;

		int[][] layout = spec.layout;
		int[] pPartition = null;
		if (layout != null) {
			n = layout.length;
			ArrayList<int[]> layoutCopy = new ArrayList<int[]>(n);
			for (int[] row : layout) {
				layoutCopy.add(row.clone());
			}
			layoutCopy.toArray(new int[0][]);
		}

		int[] pInitialValues;
		int[] copy;
		int[] pInitialShades;
		boolean[] pFixedValues;

		// Each per-cell array from the spec is cloned, so later edits to the spec do not reach the
		// board; a missing array becomes cellCount zeros or false values.
		copy = spec.partition;
		if (copy == null) {
			copy = null;
		} else {
			copy = copy.clone();
		}

		pPartition = copy;
		partition = pPartition;
		copy = spec.initialValues;
		if (copy != null && (copy = copy.clone()) != null) {
			pInitialValues = copy;
		} else {
			n = cellCount;
			pInitialValues = new int[n];
			for (int i = 0; i < n; i++) {
				pInitialValues[i] = 0;
			}
		}

		pFixedValues = spec.fixedValues;
		if (pFixedValues != null && (pFixedValues = pFixedValues.clone()) != null) {
		} else {
			n = cellCount;
			pFixedValues = new boolean[n];
			for (int i = 0; i < n; i++) {
				pFixedValues[i] = false;
			}
		}

		copy = spec.initialShades;
		if (copy != null && (copy = copy.clone()) != null) {
			pInitialShades = copy;
		} else {
			n = cellCount;
			pInitialShades = new int[n];
			for (int i = 0; i < n; i++) {
				pInitialShades[i] = 0;
			}
		}

		boolean[] pFixedShades = spec.fixedShades;
		if (pFixedShades != null && (pFixedShades = pFixedShades.clone()) != null) {
		} else {
			n = cellCount;
			pFixedShades = new boolean[n];
			for (int i = 0; i < n; i++) {
				pFixedShades[i] = false;
			}
		}
		int numCells = cellCount;
		Cell[] newCells = new Cell[numCells];
		for (int i = 0; i < numCells; i++) {
			// shades are read per cell but not stored by Cell
			int shade = pInitialShades[i];
			newCells[i] =  new Cell(i, pInitialValues[i], pFixedValues[i], pFixedShades[i]);
		}
		cells = newCells;

		int numRows = this.rowCount;
		CellGroup[] rowGroups = new CellGroup[numRows];
		for (int i = 0; i < numRows; i++) {
			int rowLength = columnCount;
			Cell[] rowCells = new Cell[rowLength];
			// Row i takes columnCount consecutive cells from index i * columnCount; in a 3 by 4
			// grid, row 1 holds indices 4 to 7.
			for (int j = 0; j < rowLength; j++) rowCells[j] = cells[i * rowLength + j];
			rowGroups[i] = new CellGroup(rowCells);
		}
		rows = rowGroups;

		int numColumns = columnCount;
		CellGroup[] columnGroups = new CellGroup[numColumns];
		for (int i = 0; i < numColumns; i++) {
			int columnLength = this.rowCount;
			Cell[] columnCells = new Cell[columnLength];
			// Column i takes every numColumns-th cell from index i; in a 3 by 4 grid, column 1
			// holds indices 1, 5 and 9.
			for (int j = 0; j < columnLength; j++) columnCells[j] = cells[j * numColumns + i];
			columnGroups[i] = new CellGroup(columnCells);
		}
		columns = columnGroups;

		if (pPartition != null) {
			// The partition needs exactly one region id per cell.
			if (pPartition.length != cellCount) {
				throw new IllegalArgumentException("Wrong partition size");
			}

			// Region ids are taken as 0 up to the largest id found, and each id in that range gets
			// a group even if no cell uses it; partition [0,0,1,2,2,1] gives 3 regions.
			Integer max = null;
			if (pPartition.length != 0) {
				max = pPartition[0];
				int last = pPartition.length - 1;
				if (1 <= last) {
					int i = 1;
					while (true) {
						int p = pPartition[i];
						if (max < p) {
							max = p;
						}
						if (i == last) {
							break;
						}
						i++;
					}
				}
			}
			int regionCount = max + 1; // Number of regions
			List<List<Cell>> regionCellLists = new ArrayList<List<Cell>>(regionCount);
			for (int i = 0; i < regionCount; i++) {
				regionCellLists.add(new ArrayList<Cell>());
			}

			int index = 0;
			// Cells are appended in index order, so the cells of each region are in ascending
			// index order.
			for (int i : pPartition) {
				regionCellLists.get(i).add(cells[index]);
				++index;
			}
			CellGroup[] regionGroups = new CellGroup[regionCount];
			for (int i = 0; i < regionCount; i++) {
				Cell[] regionCells = regionCellLists.get(i).toArray(new Cell[0]);
				regionGroups[i] = new CellGroup(regionCells);
			}
			regions = regionGroups;
		} else {
			regions = null;
		}
	}


	/**
	 * The column check comes first so that a step off the left or right edge is dropped rather
	 * than wrapping into the next row; the index range check then drops rows above or below the
	 * grid. With 4 columns and i = 3, offset (0,1) gives column 4 and is dropped, (1,0) gives 7,
	 * and (-1,0) gives -1 and is dropped. Results follow the order of directions.
	 */
	public final ArrayList<Integer> getNeighborIndices(int i, List<Pair> directions) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (Pair direction : directions) {
			int rowOffset = ((Number) direction.getFirst()).intValue();
			int columnOffset = ((Number) direction.getSecond()).intValue();
			Integer idx = null;
			boolean isValid = (i % columnCount) + columnOffset >= 0 && (i % columnCount) + columnOffset < columnCount;
			if (isValid) {
				int candidate = i + rowOffset * columnCount + columnOffset;
				isValid = (candidate >= 0 && candidate < cellCount);
				if (isValid) {
					idx = candidate;
				}
			}
			if (idx != null) {
				result.add(idx);
			}
		}
		return result;
	}

	/**
	 * Returns a new array, so later setValue calls do not change a snapshot already taken.
	 */
	public final int[] currentValues() {
		int[] values = new int[cellCount];
		int i = 0;
		for (int n = cellCount; i < n; i++) {
			values[i] = cells[i].value;
		}
		return values;
	}


	/**
	 * Resets all cells that are not fixed and updates the progress value.
	 */
	public final void clear() {
		for (Cell cell : cells) {
			// Reset cells that are not fixed
			if (!(cell.fixedValue)) {
				// The fixedValue check must come first, since setValue throws for fixed cells;
				// fixed cells keep their values.
				cell.setValue(0);
			}
			if (!(cell.fixedShade)) {
				if ((cell.fixedShade)) {
					throw new IllegalArgumentException("Shade of fixedValue cell cannot be changed");
				} else if (!Cell.validShades.contains(0)) {
					throw new IllegalArgumentException("Wrong shade value ");
				}
			}
		}
		// After a full clear no cell holds 1, so progress becomes 0.
		updateProgress();
	}

	/**
	 * Updates the progress value from the number of placed stars.
	 */
	public final void updateProgress() {
		// Flag whether the placed stars conflict
		StarSolver starSolver = ((StarSolver)this);
		// A null hint means no conflict was found, and hasError becomes false.
		Hint hint = starSolver.findConflict();
		starSolver.hasError = (hint != null);

		int count = 0;
		for (Cell cell : starSolver.cells) {
			// A value of 1 counts as a placed star.
			if (cell.value == 1) {
				++count;
			}
		}

		int newProgress = 0;
		int totalStars = starSolver.totalStars;
		// With no star placed this block is skipped and progress stays 0.
		if (count != 0) {
			// Full progress only when all stars are placed and no cell is in conflict
			boolean allPlaced = count == totalStars;
			if (allPlaced) {
				// The scan stops at the first cell in conflict.
				for (Cell cell : starSolver.cells) {
					if ((cell.inConflict)) {
						allPlaced = false;
						break;
					}
				}
			}
			if (allPlaced) {
				newProgress = 100;
			} else {
				// Partial progress is clamped to 1..99 so 100 means only a finished board and any
				// placed star shows above 0: 1 of 20 stars gives 5, and 20 of 20 with a cell in
				// conflict gives 99.
				int progress = MathKt.roundToInt((float) count / totalStars * 100);
				int maxPartial = 99;
				int minPartial = 1;
				newProgress = Math.min(maxPartial, Math.max(minPartial, progress));
			}
		}

		starSolver.progress = newProgress;
	}

	/**
	 * updateProgress sets 100 only when every star is placed and no cell is in conflict.
	 */
	public final boolean isComplete() {
		return progress == 100;
	}

}
