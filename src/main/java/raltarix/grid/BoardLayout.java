/*
 * Holds the pixel geometry of the puzzle grid and converts between cell indexes and screen
 * positions. Cells are numbered row-major, index = row * columns + col, and each step along a row
 * or column moves cellSize + gridLineWidth pixels from the origin. The constructor sets the fixed
 * sizes, while rows, columns, origin, cellSize and the arrays are public fields left for callers
 * to set. cellBounds, cellX and cellY divide by columns, so columns must be nonzero first.
 */
package raltarix.grid;

import android.content.Context;
import android.graphics.Rect;

import display.DisplayUtils;

import app.settings.VoidSize;

import kotlin.jvm.internal.Intrinsics;

public final class BoardLayout {
    public final Context context;
    public boolean active;
    public int rows;
    public int columns;
    public int cellCount;
    /**
     * Side length in pixels, shared by both axes; indexAt uses it as the bound for x and y alike.
     */
    public int gridSize;
    public int width;
    public int height;
    public int originX;
    public int originY;

    public int cellSize;
    public final int maxCellSize;
    public float voidRadius;
    public float markRadius;
    public final int touchSlop;

    public final int cellPadding;
    public final int gridLineWidth;

    public int cellSpacing;

    public final int borderWidth;
    public final int bottomInset;
    public int offsetX;
    public int anchorY;

    public float[] gridLines;

    public float[] regionLines;

    public float[] borderLines;

    /**
     * Flat x, y pairs: the center of cell i is stored at positions 2i and 2i+1.
     */
    public float[] cellCenters;

    public Rect[] cellRects;

    public final Integer indexAt(float x, float y) {
        if (!this.active) {
            return null;
        } else {
            // Example with origin (10, 20), cellSize 50, gridLineWidth 2 and columns 9: the pitch
            // is 52, so a touch at (120, 130) gives relative (110, 110), row 2 and column 2, which
            // is index 20. The last gridLineWidth pixels of gridSize count as outside.
            int relativeX = Math.round(x - this.originX);
            int relativeY = Math.round(y - this.originY);
            if (relativeX < 0) {
                return null;
            } else if (relativeX >= this.gridSize - this.gridLineWidth) {
                return null;
            } else if (relativeY >= 0 && relativeY < this.gridSize - this.gridLineWidth) {
                int cellPitch = this.cellSize + this.gridLineWidth;
                int row = relativeY / cellPitch;
                int col = relativeX / cellPitch;
                return row * this.columns + col;
            } else {
                return null;
            }
        }
    }

    public final Rect cellBounds(int index) {
        int row = index / this.columns;
        int col = index % this.columns;
        int cellStartX = this.originX + col * (this.cellSize + this.gridLineWidth);
        int cellStartY = this.originY + row * (this.cellSize + this.gridLineWidth);
        // The rect spans a full pitch, so it takes in the line after the cell and meets its
        // neighbours edge to edge. With columns 9, index 10 is row 1, column 1.
        return new Rect(cellStartX, cellStartY, cellStartX + this.cellSize + this.gridLineWidth, cellStartY + this.cellSize + this.gridLineWidth);
    }

    public final float[] cellCenter(int index) {
        // Until the centers are computed, every index gets (0, 0).
        if (this.cellCenters != null) {
            return new float[]{this.cellCenters[index * 2], this.cellCenters[index * 2 + 1]};
        } else {
            return new float[]{0, 0};
        }
    }

    public final int cellY(int index) {
        int row = index / this.columns;
        return this.originY + row * (this.cellSize + this.gridLineWidth);
    }

    public final int cellX(int index) {
        int col = index % this.columns;
        return this.originX + col * (this.cellSize + this.gridLineWidth);
    }

    /**
     * Sizes below are fixed here from dp values, the dot radius from the default dot size in sp
     * as setVoidSize sets it. Row, column and origin fields start at zero and
     * active starts false, so indexAt returns null until they are set.
     */
    public BoardLayout(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.touchSlop = DisplayUtils.dpToPx(context, 48.0F);
        this.cellPadding = DisplayUtils.dpToPx(this.context, 12.0F);
        this.gridLineWidth = DisplayUtils.dpToPx(this.context, 1.0F);
        this.borderWidth = this.gridLineWidth * 3;
        this.maxCellSize = DisplayUtils.dpToPx(this.context, 60.0F);
        this.voidRadius = DisplayUtils.spToPx(this.context, VoidSize.DEFAULT.getSpSize());
        this.markRadius = DisplayUtils.dpToPxFloat(this.context, 10.0F);
        this.bottomInset = DisplayUtils.dpToPx(this.context, 40.0F);
    }
}
