/*
 * Draws a square star-placing grid puzzle as an Android view and turns taps and drag releases into
 * moves on the view model's GameState. The constructor reads theme colours into paints and builds
 * the gesture detector and pulse animator. updateLayout computes all geometry into the shared
 * BoardLayout, which onDraw and onTouchEvent then read. onSizeChanged stores the view size in that
 * layout before calling updateLayout, and onDraw draws nothing until updateLayout has marked the
 * layout active. On touch release, a drag selection puts dots on the selected empty cells, while a
 * single tap cycles one cell's value; every event is also forwarded to the gesture detector.
 */
package com.cybetro.grid_puzzle.star_battle.ui.puzzle.view;

import app.settings.ColorRegionMode;

import androidx.core.content.ContextCompat;

import com.cybetro.grid_puzzle.star_battle.R;

import anim.PulseUpdateListener;

import viewmodel.PuzzleViewModel;

import game.GameState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import display.DisplayUtils;

import res.Styleable;

import puzzle.Board;
import puzzle.Cell;

import moves.Move;
import moves.CellChange;

import raltarix.grid.BoardLayout;
import raltarix.grid.GridGestureListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Cell values follow the drawing code: 1 draws the star icon, 2 draws a dot, and 0 draws neither.
 */
public final class RaltaRixView extends View {

    public static final int DEFAULT_VALUE;
    /**
     * ContextCompat.getDrawable may return null; onDraw then skips drawing stars instead of
     * failing.
     */
    public final Drawable starIcon;
    /**
     * Fills circles of voidRadius on value-2 cells, but only while the board is not complete.
     */
    public final Paint dotPaint;
    /**
     * This paint and wrongPaint colour the candidate circles of markRadius, drawn only when the
     * view model's showCandidates is on.
     */
    public final Paint starTargetPaint;
    public final Paint wrongPaint;
    public final Paint hintSourcePaint;
    /**
     * The background for cells that no selection, hint or region colour applies to. It is also the
     * single-paint palette for any region mode whose ordinal is above 2.
     */
    public final Paint defaultCellPaint;
    public final Paint conflictPaint;
    public final Paint hintTargetPaint;
    public final Paint selectedPaint;
    public final Paint selectedColoredPaint;
    /**
     * Region colour indices are reduced modulo the list size, so this list's order fixes which
     * theme colour each index gets.
     */
    public final List<Paint> palettePrimary;
    public final List<Paint> paletteSecondary;
    public final List<Paint> paletteTertiary;
    public final Paint borderLinePaint;
    public final Paint gridLinePaint;
    /**
     * Holds every size, origin and line array. updateLayout, onSizeChanged and setVoidSize write
     * it; onDraw and onTouchEvent read it.
     */
    public final BoardLayout boardLayout;

    public PuzzleViewModel raltaRixViewModel;
    /**
     * Together with the view model's showCandidates, this decides whether conflicting cells get
     * conflictPaint. Either one being true is enough.
     */
    public boolean highlightErrors = true;
    /**
     * Set on each ACTION_DOWN from the slop-widened hit test, and cleared on each ACTION_UP.
     */
    public boolean touchInsideGrid;
    /**
     * Read on ACTION_UP to choose between dotting the whole selection and cycling a single tapped
     * cell. It is reset to false after every release.
     */
    public boolean dragSelecting;
    /**
     * While true, a plain tap release changes no cell. It is reset on every ACTION_UP, so it lasts
     * for one gesture at most.
     */
    public boolean touchDisabled;

    /**
     * NONE turns region colouring off. COLORED reads coloredRegionIndices, and every other
     * non-NONE mode reads themedRegionIndices. The mode's ordinal picks the palette.
     */
    public ColorRegionMode colorRegions = ColorRegionMode.THEMED;
    public final GestureDetector gestureDetector;
    /**
     * Cell indexes in insertion order, with duplicates ignored. Selected cells are drawn with a
     * selection paint, and on a drag release the set is copied to an int array and then cleared.
     */
    public final LinkedHashSet<Integer> selectedCells;

    /**
     * Resolved from the theme's actionBarSize and subtracted from the height in onSizeChanged.
     * When the attribute does not resolve, it stays null and boardLayout.bottomInset is used
     * instead.
     */
    public Integer bottomInsetOverride;
    /**
     * Runs 0 to 100 over 500 ms after a 1000 ms start delay, reporting each frame to a
     * PulseUpdateListener that holds this view.
     */
    public final ValueAnimator pulseAnimator;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Builds every paint and the layout object in the constructor, so drawing and touch handling
     * never meet an uninitialised field.
     */
    public RaltaRixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for turning the resolved actionBarSize into pixels further down.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Any colour attribute missing from the theme or the XML falls back to this colour.
        int fallbackColor = ContextCompat.getColor(context, R.color.black);
        // Created before the line paints because their stroke widths are read from it just below.
        this.boardLayout = new BoardLayout(context);
        this.starIcon = ContextCompat.getDrawable(context, R.drawable.ic_star);
        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.starTargetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.wrongPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hintSourcePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.defaultCellPaint = new Paint();
        this.conflictPaint = new Paint();
        this.hintTargetPaint = new Paint();
        this.selectedPaint = new Paint();
        this.selectedColoredPaint = new Paint();
        Paint primary0 = new Paint();
        Paint primary1 = new Paint();
        Paint primary2 = new Paint();
        Paint primary3 = new Paint();
        Paint primary4 = new Paint();
        Paint primary5 = new Paint();
        Paint primary6 = new Paint();
        Paint primary7 = new Paint();
        Paint primary8 = new Paint();
        Paint primary9 = new Paint();
        // Paint order in this list is the palette index order: primary0 is index 0 and primary9 is
        // index 9.
        this.palettePrimary = CollectionsKt.listOf(new Paint[]{primary0, primary1, primary2, primary3, primary4, primary5, primary6, primary7, primary8, primary9});
        Paint secondary0 = new Paint();
        Paint secondary1 = new Paint();
        Paint secondary2 = new Paint();
        Paint secondary3 = new Paint();
        Paint secondary4 = new Paint();
        Paint secondary5 = new Paint();
        this.paletteSecondary = CollectionsKt.listOf(new Paint[]{secondary0, secondary1, secondary2, secondary3, secondary4, secondary5});
        Paint tertiary0 = new Paint();
        Paint tertiary1 = new Paint();
        Paint tertiary2 = new Paint();
        Paint tertiary3 = new Paint();
        Paint tertiary4 = new Paint();
        Paint tertiary5 = new Paint();
        this.paletteTertiary = CollectionsKt.listOf(new Paint[]{tertiary0, tertiary1, tertiary2, tertiary3, tertiary4, tertiary5});
        this.borderLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The border stroke uses borderWidth, while updateLayout spaces all geometry by
        // gridLineWidth.
        borderLinePaint.setStrokeWidth(boardLayout.borderWidth);
        this.gridLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridLinePaint.setStrokeWidth(boardLayout.gridLineWidth);
        // The integers passed to getColor below are positions in Styleable.ATTRS. Each paint is
        // paired with its own position.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, Styleable.ATTRS, 0, 0);
        try {
            dotPaint.setColor(array.getColor(58, fallbackColor));
            starTargetPaint.setColor(array.getColor(60, fallbackColor));
            wrongPaint.setColor(array.getColor(59, fallbackColor));
            hintSourcePaint.setColor(array.getColor(61, fallbackColor));
            defaultCellPaint.setColor(array.getColor(2, fallbackColor));
            conflictPaint.setColor(array.getColor(5, fallbackColor));
            hintTargetPaint.setColor(array.getColor(6, fallbackColor));
            selectedPaint.setColor(array.getColor(3, fallbackColor));
            // Reads the same attribute as defaultCellPaint, so in colour modes a selected cell
            // shows the plain default background in place of its region colour.
            selectedColoredPaint.setColor(array.getColor(2, fallbackColor));
            primary0.setColor(array.getColor(7, fallbackColor));
            primary1.setColor(array.getColor(8, fallbackColor));
            primary2.setColor(array.getColor(9, fallbackColor));
            primary3.setColor(array.getColor(10, fallbackColor));
            primary4.setColor(array.getColor(11, fallbackColor));
            primary5.setColor(array.getColor(12, fallbackColor));
            primary6.setColor(array.getColor(13, fallbackColor));
            primary7.setColor(array.getColor(14, fallbackColor));
            primary8.setColor(array.getColor(15, fallbackColor));
            primary9.setColor(array.getColor(16, fallbackColor));
            secondary0.setColor(array.getColor(50, fallbackColor));
            secondary1.setColor(array.getColor(51, fallbackColor));
            secondary2.setColor(array.getColor(52, fallbackColor));
            secondary3.setColor(array.getColor(53, fallbackColor));
            secondary4.setColor(array.getColor(54, fallbackColor));
            secondary5.setColor(array.getColor(55, fallbackColor));
            tertiary0.setColor(array.getColor(17, fallbackColor));
            tertiary1.setColor(array.getColor(18, fallbackColor));
            tertiary2.setColor(array.getColor(19, fallbackColor));
            tertiary3.setColor(array.getColor(20, fallbackColor));
            tertiary4.setColor(array.getColor(21, fallbackColor));
            tertiary5.setColor(array.getColor(22, fallbackColor));
            borderLinePaint.setColor(array.getColor(57, fallbackColor));
            gridLinePaint.setColor(array.getColor(56, fallbackColor));
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if a getColor call
            // throws.
            array.recycle();
        }
        TypedValue value = new TypedValue();
        // Resolving with resolveRefs true follows theme references down to a concrete dimension
        // before the value is converted.
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, value, true)) {
            this.bottomInsetOverride = TypedValue.complexToDimensionPixelSize(value.data, displayMetrics);
        }
        // The listener receives this view; onTouchEvent forwards every MotionEvent to the detector
        // after its own handling.
        this.gestureDetector = new GestureDetector(context, new GridGestureListener(this));
        this.selectedCells = new LinkedHashSet<>();
        // Configured here but not started; the fixed start delay and duration apply each time it
        // runs.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setStartDelay(1000L);
        animator.setDuration(500L);
        animator.addUpdateListener(new PulseUpdateListener(1, this));
        this.pulseAnimator = animator;
    }

    public final boolean getHighlightErrors() {
        return this.highlightErrors;
    }

    public final void setHighlightErrors(boolean value) {
        this.highlightErrors = value;
    }

    /**
     * Converts the sp value to pixels with the layout's context and stores it as the dot radius.
     * Only onDraw reads voidRadius, so invalidating is enough and no re-layout is needed.
     */
    public final void setVoidSize(int spSize) {
        BoardLayout layout = this.boardLayout;
        layout.voidRadius = DisplayUtils.spToPx(layout.context, spSize);
        this.invalidate();
    }

    public final ColorRegionMode getColorRegions() {
        return this.colorRegions;
    }

    /**
     * Does not invalidate; the new mode appears at the next draw.
     */
    public final void setColorRegions(ColorRegionMode value) {
        this.colorRegions = value;
    }

    public final PuzzleViewModel getRaltaRixViewModel() {
        return this.raltaRixViewModel;
    }

    /**
     * Setting null keeps the previous geometry, and layout.active stays as it was.
     */
    public final void setRaltaRixViewModel(PuzzleViewModel value) {
        this.raltaRixViewModel = value;
        if (value != null) {
            this.updateLayout(value);
        }
    }

    /** Recomputes cell sizes, grid lines, region borders and cell positions for the current puzzle. */
    public final void updateLayout(PuzzleViewModel viewModel) {
        GameState gameState = viewModel.gameState;
        int size;
        // With no game state, size is 0, so every geometry step is skipped and only invalidate
        // runs. Earlier layout arrays and the active flag are left unchanged.
        if (gameState != null) {
            size = gameState.board.size;
        } else {
            size = 0;
        }
        int[] partition;
        if (gameState != null) {
            partition = gameState.board.partition;
        } else {
            partition = null;
        }
        BoardLayout layout = this.boardLayout;
        if (size != 0) {
            layout.columns = size;
            layout.cellCount = size * size;
            int width = layout.width;
            int padding = layout.cellPadding * 2;
            int lineWidth = layout.gridLineWidth;
            int cellSizeByWidth = Math.round((float) (width - padding - (size + 1) * lineWidth - lineWidth * 2) / size);
            int columns = layout.columns;
            // Takes the smaller of the width fit, the height fit and maxCellSize, so the board
            // stays square and fits the tighter dimension.
            int cellSize = Math.min(Math.min(cellSizeByWidth, Math.round((float) (layout.height - padding - (columns + 1) * lineWidth - lineWidth * 2) / columns)), layout.maxCellSize);
            layout.cellSize = cellSize;
            int gridColumns = layout.columns;
            int outerSize = lineWidth * 2 + (layout.gridSize = (gridColumns + 1) * lineWidth + gridColumns * cellSize);
            // Centres the board horizontally. Example: width 1000 and outerSize 982 give left = 9.
            int left = (layout.width - outerSize) / 2;
            layout.offsetX = left;
            // Uses layout.height, which onSizeChanged has already reduced by the bottom inset, so
            // the board is centred in the area above it.
            int top = (layout.height - outerSize) / 2;
            // The origin sits one line width inside the outer border, where the first grid line
            // begins.
            layout.originX = left + lineWidth;
            layout.originY = top + lineWidth;
            // Candidate circles have a radius of a quarter of the cell size, so their diameter is
            // half a cell.
            layout.markRadius = cellSize * 0.25F;

            // Outer border: four line segments (x0, y0, x1, y1 each)
            float[] borderLines = new float[16];
            float leftF = left;
            float line = lineWidth;
            float halfLine = 0.5F * line;
            // The four segments are filled out of index order: top (0 to 3), right (4 to 7),
            // bottom (8 to 11) and left (12 to 15). Each runs one line width inside the outer edge
            // and reaches half a line past the board at both ends, so the corners overlap.
            float outerLeft = borderLines[0] = leftF - halfLine;
            float topF = top;
            float innerTop = borderLines[1] = topF + line;
            float outer = outerSize;
            float right = leftF + outer;
            float outerRight = borderLines[2] = halfLine + right;
            borderLines[3] = innerTop;
            borderLines[8] = outerLeft;
            float bottom = outer + topF;
            float innerBottom = borderLines[9] = bottom - line;
            borderLines[10] = outerRight;
            borderLines[11] = innerBottom;
            float innerLeft = borderLines[12] = leftF + line;
            float outerTop = borderLines[13] = topF - halfLine;
            borderLines[14] = innerLeft;
            float outerBottom = borderLines[15] = halfLine + bottom;
            float innerRight = borderLines[4] = right - line;
            borderLines[5] = outerTop;
            borderLines[6] = innerRight;
            borderLines[7] = outerBottom;
            layout.borderLines = borderLines;

            // Inner grid lines: one vertical and one horizontal segment per column boundary
            float[] gridLines = new float[(gridColumns - 1) * 8];
            // One step is a cell plus one line, the distance between neighbouring cell positions.
            int step = cellSize + lineWidth;
            int offset = 0;
            for (int lineIndex = 1; lineIndex < gridColumns; lineIndex++) {
                // The vertical line starts at cell lineIndex of the first row. It ends at the same
                // column in the last row, pushed down one step to reach that row's bottom edge.
                gridLines[offset] = layout.cellX(lineIndex);
                gridLines[offset + 1] = layout.cellY(lineIndex);
                int cols = layout.columns;
                // The index of the last row's cell in this column. Example: 8 columns and
                // lineIndex 3 give 56 + 3 = 59.
                int bottomCell = (cols - 1) * cols + lineIndex;
                gridLines[offset + 2] = layout.cellX(bottomCell);
                float bottomY = layout.cellY(bottomCell);
                float stepF = step;
                gridLines[offset + 3] = bottomY + stepF;
                // The horizontal line runs from the first cell of row lineIndex to that row's last
                // cell, pushed right one step to reach its far edge.
                int rowStart = layout.columns * lineIndex;
                gridLines[offset + 4] = layout.cellX(rowStart);
                gridLines[offset + 5] = layout.cellY(rowStart);
                int rowEnd = layout.columns - 1 + rowStart;
                gridLines[offset + 6] = layout.cellX(rowEnd) + stepF;
                gridLines[offset + 7] = layout.cellY(rowEnd);
                // Each boundary adds 8 floats, two segments of four. An 8 by 8 board has 7
                // boundaries and fills 56 floats.
                offset += 8;
            }
            layout.gridLines = gridLines;

            // Region borders: a segment wherever neighbouring cells belong to different regions
            if (partition != null) {
                ArrayList<Float> regionLines = new ArrayList<>();
                int cellCount = layout.cellCount;
                for (int cell = 0; cell < cellCount; cell++) {
                    int cols = layout.columns;
                    int row = cell / cols;
                    int column = cell % cols;
                    int hasRight;
                    // Only the right and lower neighbours are checked, so each shared edge is
                    // tested once. Cells in the last column or row simply have no neighbour on
                    // that side.
                    if (column + 1 < cols) {
                        hasRight = 1;
                    } else {
                        hasRight = 0;
                    }
                    Integer rightCell;
                    if (hasRight == 1) {
                        rightCell = cell + 1;
                    } else {
                        if (hasRight != 0) {
                            throw new NoWhenBranchMatchedException();
                        }
                        rightCell = null;
                    }
                    Integer belowCell;
                    if (cell / cols + 1 < cols) {
                        belowCell = cols + cell;
                    } else {
                        belowCell = null;
                    }
                    int cellStep = layout.cellSize + lineWidth;
                    if (rightCell != null && partition[cell] != partition[rightCell.intValue()]) {
                        int x = cellStep * column + layout.originX + cellStep;
                        double startY = cellStep * row + layout.originY - lineWidth * 1.5;
                        float xF = x;
                        regionLines.add(Float.valueOf(xF));
                        regionLines.add(Float.valueOf((float) startY));
                        regionLines.add(Float.valueOf(xF));
                        regionLines.add(Float.valueOf((float) (cellStep + startY + lineWidth * 3)));
                    }
                    if (belowCell != null && partition[cell] != partition[belowCell.intValue()]) {
                        // Mirrors the vertical case: y lies one step below the cell's row, and the
                        // segment extends 1.5 line widths past each side horizontally.
                        int y = row * cellStep + layout.originY + cellStep;
                        double startX = column * cellStep + layout.originX - lineWidth * 1.5;
                        regionLines.add(Float.valueOf((float) startX));
                        float yF = y;
                        regionLines.add(Float.valueOf(yF));
                        regionLines.add(Float.valueOf((float) (cellStep + startX + lineWidth * 3)));
                        regionLines.add(Float.valueOf(yF));
                    }
                }
                // drawLines needs a primitive float array, so the boxed list is unboxed in order.
                // If the whole board is one region, the array is empty.
                float[] regionArray = new float[regionLines.size()];
                Iterator<Float> iterator = regionLines.iterator();
                int position = 0;
                while (iterator.hasNext()) {
                    regionArray[position] = iterator.next();
                    position++;
                }
                // When partition is null this assignment is skipped, and any region lines from an
                // earlier layout remain.
                layout.regionLines = regionArray;
            }

            int cellCount = layout.cellCount;
            Rect[] rects = new Rect[cellCount];
            for (int cell = 0; cell < cellCount; cell++) {
                // Cell rectangles are cached for onDraw, which still falls back to cellBounds when
                // the array or an entry is missing.
                rects[cell] = layout.cellBounds(cell);
            }
            layout.cellRects = rects;
            float[] centers = new float[layout.cellCount * 2];
            float half = (layout.cellSize + lineWidth) / 2.0F;
            for (int cell = 0; cell < cellCount; cell++) {
                Rect rect = rects[cell];
                int position = cell * 2;
                centers[position] = rect.left + half;
                centers[position + 1] = rect.top + half;
            }
            layout.cellCenters = centers;
            // Set only after every array is filled, because onDraw and the ACTION_DOWN hit test
            // check this flag before using them.
            layout.active = true;
        }
        invalidate();
    }

    /**
     * Draws in layers: cell backgrounds and conflict overlays first, then candidate circles, dots
     * and stars, then grid, border and region lines. Last it updates the system gesture exclusion
     * rectangles. It draws nothing until updateLayout has run with a non-empty board.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BoardLayout layout = this.boardLayout;
        if (!layout.active) {
            return;
        }
        PuzzleViewModel viewModel = this.raltaRixViewModel;
        if (viewModel != null) {
            GameState gameState = viewModel.gameState;
            if ((gameState != null ? gameState.board.cellCount : 0) > 0) {
                // Conflict overlays appear when either error highlighting or candidates are on.
                int showErrors = !this.highlightErrors && !viewModel.showCandidates ? 0 : 1;
                boolean showCandidates = viewModel.showCandidates;
                int cellCount = gameState != null ? gameState.board.cellCount : 0;
                int index = 0;
                Paint cellPaint;
                // Cell backgrounds
                while (true) {
                    // The paint is reset to the default at the start of each cell. After the loop
                    // it still holds defaultCellPaint, which the candidate circles fall back to.
                    cellPaint = this.defaultCellPaint;
                    if (index >= cellCount) {
                        break;
                    }
                    GameState state = viewModel.gameState;
                    Cell cell;
                    if (state != null) {
                        cell = state.board.cells[index];
                    } else {
                        cell = null;
                    }
                    if (cell != null) {
                        Rect[] cellRects = layout.cellRects;
                        Rect rect;
                        // Uses the cached rectangle when updateLayout has filled it, and otherwise
                        // computes one.
                        if (cellRects == null || (rect = cellRects[index]) == null) {
                            rect = layout.cellBounds(index);
                        }
                        // Selection wins over hint colours and region colours. Within the hints,
                        // hintTarget is checked before hintSource.
                        if (this.selectedCells.contains(index)) {
                            int colored;
                            if (colorRegions != ColorRegionMode.NONE) {
                                colored = 1;
                            } else {
                                colored = 0;
                            }
                            if (colored == 1) {
                                cellPaint = this.selectedColoredPaint;
                            } else {
                                if (colored != 0) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                cellPaint = this.selectedPaint;
                            }
                        } else if (showCandidates && cell.hintTarget) {
                            cellPaint = this.hintTargetPaint;
                        } else if (showCandidates && cell.hintSource) {
                            cellPaint = this.hintSourcePaint;
                        } else {
                            ColorRegionMode mode = colorRegions;
                            if (mode != ColorRegionMode.NONE) {
                                int ordinal = mode.ordinal();
                                List<Paint> palette;
                                // Ordinals 0, 1 and 2 select palettes of 10, 6 and 6 paints. Any
                                // other mode uses the default paint alone.
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        if (ordinal != 2) {
                                            palette = CollectionsKt.listOf(cellPaint);
                                        } else {
                                            palette = paletteTertiary;
                                        }
                                    } else {
                                        palette = paletteSecondary;
                                    }
                                } else {
                                    palette = palettePrimary;
                                }
                                // Only COLORED mode reads coloredRegionIndices; every other
                                // non-NONE mode reads the themed indices. Both are indexed by the
                                // cell's region number from the partition.
                                int colored = colorRegions == ColorRegionMode.COLORED ? 1 : 0;
                                GameState gridState = viewModel.gameState;
                                int regionColor;
                                if (gridState != null) {
                                    int[] partition = gridState.board.partition;
                                    if (partition == null) {
                                        throw new IllegalStateException("partion cannot be null");
                                    }
                                    regionColor = colored != 0
                                            ? gridState.coloredRegionIndices.getValue()[partition[index]]
                                            : gridState.themedRegionIndices.getValue()[partition[index]];
                                } else {
                                    regionColor = 0;
                                }
                                // The modulo wraps a colour index to the palette size; index 11 on
                                // the 10-paint palette picks paint 1.
                                cellPaint = palette.get(regionColor % palette.size());
                            }
                        }
                        canvas.drawRect(rect, cellPaint);
                        // conflictPaint fills the whole cell again over its background for cells
                        // a conflict marks. This happens when error highlighting or candidates are on.
                        if (showErrors != 0 && cell.inConflict) {
                            canvas.drawRect(rect, this.conflictPaint);
                        }
                    }
                    index++;
                }
                // Marks, dots and stars
                GameState markState = viewModel.gameState;
                int markCount = markState != null ? markState.board.cellCount : 0;
                for (int position = 0; position < markCount; position++) {
                    GameState state = viewModel.gameState;
                    Cell cell;
                    if (state != null) {
                        cell = state.board.cells[position];
                    } else {
                        cell = null;
                    }
                    if (cell != null) {
                        if (showCandidates) {
                            boolean highlighted = cell.highlighted;
                            if (highlighted || cell.wrong) {
                                // A highlighted cell takes starTargetPaint even if it is also
                                // wrong.
                                Paint markPaint = highlighted ? this.starTargetPaint : cell.wrong ? this.wrongPaint : cellPaint;
                                float radius = layout.markRadius;
                                // Positions the circle by the cell's own index field, while dots
                                // and stars below use the loop position.
                                float[] center = layout.cellCenter(cell.index);
                                canvas.drawCircle(center[0], center[1], radius, markPaint);
                            }
                        }
                        int cellValue = cell.value;
                        // Value 1 draws the star, value 2 draws a dot, and any other value draws
                        // nothing over the background.
                        if (cellValue != 1) {
                            if (cellValue == 2) {
                                GameState current = viewModel.gameState;
                                // Dots are hidden once the board is complete, and they are shown
                                // when there is no game state.
                                if (current != null ? !current.board.isComplete() : true) {
                                    float radius = layout.voidRadius;
                                    float[] center = layout.cellCenter(position);
                                    canvas.drawCircle(center[0], center[1], radius, dotPaint);
                                }
                            }
                        } else {
                            Drawable icon = this.starIcon;
                            if (icon != null) {
                                Rect[] cellRects = layout.cellRects;
                                Rect rect;
                                if (cellRects == null || (rect = cellRects[position]) == null) {
                                    rect = layout.cellBounds(position);
                                }
                                // One Drawable is shared by every star, so its bounds are reset
                                // for each cell just before drawing it.
                                icon.setBounds(rect);
                                icon.draw(canvas);
                            }
                        }
                    }
                }
                // Lines are drawn after the cells so they sit on top. Region borders go last with
                // borderLinePaint, over the thinner grid lines.
                float[] gridLines = layout.gridLines;
                // Each array holds groups of four floats, one group per segment, which is the
                // format drawLines expects.
                if (gridLines != null) {
                    canvas.drawLines(gridLines, gridLinePaint);
                }
                float[] borderLines = layout.borderLines;
                if (borderLines != null) {
                    canvas.drawLines(borderLines, borderLinePaint);
                }
                float[] regionLines = layout.regionLines;
                if (regionLines != null) {
                    canvas.drawLines(regionLines, borderLinePaint);
                }
                // Keep system back gestures from stealing touches when the grid reaches the screen edges
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= Build.VERSION_CODES.Q) {
                    // Passing an empty list clears any exclusion rectangles set by an earlier draw
                    // when the board no longer reaches near the edge.
                    List exclusionRects = CollectionsKt.emptyList();
                    if (layout.active) {
                        float offsetX = layout.offsetX;
                        Context context = layout.context;
                        // The exclusion applies only when the board's left edge is within 24 dp of
                        // the view edge. On API 34 and up the px-to-dp step goes through
                        // TypedValue.deriveDimension; below that it divides by the display density.
                        if ((sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_DIP, offsetX, context.getResources().getDisplayMetrics())
                                : offsetX / context.getResources().getDisplayMetrics().density) < 24.0F) {
                            int width = layout.width;
                            // Each row gets a band 100 / columns dp tall on each side of its
                            // centre. Example: 8 columns give 12.5 dp each way, 25 dp per row and
                            // 200 dp in total.
                            int halfHeight = DisplayUtils.dpToPx(context, 100.0F / layout.columns);
                            int columns = layout.columns;
                            ArrayList<Rect> rects = new ArrayList<>(columns);
                            for (int row = 0; row < columns; row++) {
                                // The band is centred on the first cell of each row and spans the
                                // full view width, covering both side edges.
                                int centerY = (int) layout.cellCenter(layout.columns * row)[1];
                                rects.add(new Rect(0, centerY - halfHeight, width, centerY + halfHeight));
                            }
                            exclusionRects = rects;
                        }
                    }
                    setSystemGestureExclusionRects(exclusionRects);
                }
                return;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Both dimensions must be AT_MOST, or measuring throws; the view then takes the full size
        // offered.
        if (widthMode != MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("Wrong puzzle grid dimension");
        } else if (heightMode != MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("Wrong puzzle grid dimension");
        } else {
            // Takes the full offered size; onSizeChanged then fits the square board inside it.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    /**
     * Stores the new width and the height minus the bottom inset in the layout. The size must be
     * stored before updateLayout, which derives the cell size and centring from it.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Integer override = this.bottomInsetOverride;
        int bottomInset;
        if (override != null) {
            bottomInset = override;
        } else {
            bottomInset = boardLayout.bottomInset;
        }
        boardLayout.width = w;
        boardLayout.height = h - bottomInset;
        PuzzleViewModel puzzleViewModel = this.raltaRixViewModel;
        if ((puzzleViewModel != null)) {
            updateLayout(puzzleViewModel);
        }
    }

    /**
     * On ACTION_DOWN only the slop-widened hit test runs. On ACTION_UP the gesture is finished and
     * all touch state is reset. Every event then goes to the gesture detector, and returning true
     * keeps the rest of the event stream coming to this view.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                if (this.dragSelecting) {
                    // A drag release turns each still-empty selected cell into a dot and leaves
                    // cells that already hold a value alone. All changes are grouped in one Move.
                    if (!selectedCells.isEmpty()) {
                        PuzzleViewModel viewModel = this.raltaRixViewModel;
                        if (viewModel != null) {
                            int[] touchedIndexes = CollectionsKt.toIntArray(selectedCells);
                            GameState raltaRixGrid = viewModel.gameState;
                            if (raltaRixGrid != null && touchedIndexes.length != 0) {
                                Board board = raltaRixGrid.board;
                                if (!board.isComplete()) {
                                    ArrayList<CellChange> changes = new ArrayList<>();
                                    for (int selectedCell : touchedIndexes) {
                                        if (board.cells[selectedCell].value == 0) {
                                            // Arguments here follow the tap branch: the cell
                                            // index, then old value 0 and new value 2.
                                            changes.add(new CellChange(selectedCell, 0, 0, 2, false));
                                        }
                                    }
                                    if (!changes.isEmpty()) {
                                        raltaRixGrid.applyMove(new Move(changes), true, false);
                                    }
                                }
                            }
                            // Refreshes whenever the selection was non-empty and a view model
                            // exists, even if no cell changed.
                            viewModel.refresh();
                        }
                    }
                } else if (!this.touchDisabled) {
                    // indexAt returns null when the release lands outside every cell, and the tap
                    // is then ignored.
                    Integer touchedIndex = boardLayout.indexAt(event.getX(), event.getY());
                    if (touchedIndex != null) {
                        int touchedCell = touchedIndex.intValue();
                        PuzzleViewModel viewModel = this.raltaRixViewModel;
                        if (viewModel != null) {
                            GameState raltaRixGrid = viewModel.gameState;
                            if (raltaRixGrid != null) {
                                boolean autoMarkObstacles = viewModel.autoMarkObstacles;
                                Board board = raltaRixGrid.board;
                                // A completed board ignores taps.
                                if (!board.isComplete()) {
                                    int originalState = board.cells[touchedCell].value;
                                    // Cycle: empty -> dot -> star -> empty
                                    int newState;
                                    switch (originalState) {
                                        case 0:
                                            newState = 2;
                                            break;
                                        case 1:
                                            newState = 0;
                                            break;
                                        case 2:
                                            newState = 1;
                                            break;
                                        default:
                                            // Any value other than 0, 1 or 2 aborts the tap with
                                            // an exception that carries this message.
                                            throw sneakyThrow(new Exception("Wrong RaltaRixGrid cell value"));
                                    }
                                    // Placing a star goes through placeStar instead of a plain
                                    // Move, passing the autoMarkObstacles setting.
                                    if (newState == 1) {
                                        raltaRixGrid.placeStar(touchedCell, autoMarkObstacles);
                                    } else {
                                        // Non-star results become a single-change Move built from
                                        // the cell's old and new values.
                                        CellChange change = new CellChange(touchedCell, 0, originalState, newState, false);
                                        raltaRixGrid.applyMove(new Move(CollectionsKt.listOf(change)), true, false);
                                    }
                                }
                            }
                            viewModel.refresh();
                        }
                    }
                }
                // Runs after every release, whichever branch was taken, so the next gesture starts
                // with no selection, no drag and touch enabled.
                this.dragSelecting = false;
                this.touchDisabled = false;
                this.touchInsideGrid = false;
                selectedCells.clear();
                this.invalidate();
            }
        } else {
            int touchSlop = boardLayout.touchSlop;
            float x = event.getX();
            float y = event.getY();
            boolean outside;
            if (boardLayout.active) {
                int relativeX = Math.round(x - boardLayout.originX);
                int relativeY = Math.round(y - boardLayout.originY);
                int min = -touchSlop;
                if (relativeX >= min) {
                    // Subtracting one line width leaves out the last grid line, so the upper bound
                    // is the far cell edge plus the slop.
                    int max = boardLayout.gridSize - boardLayout.gridLineWidth + touchSlop;
                    if (relativeX < max && relativeY >= min && relativeY < max) {
                        outside = false;
                    } else {
                        outside = true;
                    }
                } else {
                    outside = true;
                }
            } else {
                outside = true;
            }
            this.touchInsideGrid = !outside;
        }
        this.gestureDetector.onTouchEvent(event);
        return true;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so no throws clause is needed. The
        // cast is erased, and the original checked Exception is thrown unchanged.
        throw (T) thrown;
    }
}
