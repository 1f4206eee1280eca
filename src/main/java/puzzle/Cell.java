package puzzle;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class Cell {
	public final int index;
	public final boolean fixedValue;
	public final boolean fixedShade;
	public int value;
	public boolean inConflict;
	public boolean hintTarget;
	public boolean hintSource;
	public boolean wrong;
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

	// The hint flags as the puzzle menu uses them: highlighted marks a star target, hintSource
	// a hint source, hintTarget a dot target, wrong an entry that differs from the solution.
	public final boolean isHighlighted() {
		return highlighted;
	}

	public final void setHighlighted(boolean b) {
		highlighted = b;
	}

	public final boolean isHintSource() {
		return hintSource;
	}

	public final void setHintSource(boolean b) {
		hintSource = b;
	}

	public final boolean isHintTarget() {
		return hintTarget;
	}

	public final void setHintTarget(boolean b) {
		hintTarget = b;
	}

	public final boolean isWrong() {
		return wrong;
	}

	public final void setWrong(boolean b) {
		wrong = b;
	}
}
