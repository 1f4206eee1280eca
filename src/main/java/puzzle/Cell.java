package puzzle;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class Cell {
	public final int index;
	public final boolean fixedValue;
	public final boolean fixedShade;
	public int value;
	public boolean marked;
	public boolean selected;
	public boolean dirty;
	public boolean flagged;
	public boolean highlighted;

	public static final List<Integer> validShades = CollectionsKt.listOf(new Integer[]{0, 1, 2});

	/**
	 * Keeps index, the given start value and both fixed flags; the remaining state flags start
	 * false.
	 */
	public Cell(int index, int value, boolean fixedValue, boolean fixedShade) {
		this.index = index;
		this.fixedValue = fixedValue;
		this.fixedShade = fixedShade;

		this.value = value;
	}

	/**
	 * Throws for fixed-value cells even when n equals the current value; value stays public, so
	 * direct writes skip this check.
	 */
	public final void setValue(int n) {
		if (fixedValue) {
			throw new IllegalArgumentException("Value of fixedValue cell cannot be changed");
		}
		value = n;
	}

	// The hint flags under the names the puzzle menu uses: highlighted marks a star target, dirty
	// a hint source, selected a dot target, flagged an entry that differs from the solution.
	public final boolean isHighlighted() {
		return highlighted;
	}

	public final void setHighlighted(boolean b) {
		highlighted = b;
	}

	public final boolean isHintSource() {
		return dirty;
	}

	public final void setHintSource(boolean b) {
		dirty = b;
	}

	public final boolean isHintTarget() {
		return selected;
	}

	public final void setHintTarget(boolean b) {
		selected = b;
	}

	public final boolean isWrong() {
		return flagged;
	}

	public final void setWrong(boolean b) {
		flagged = b;
	}
}
