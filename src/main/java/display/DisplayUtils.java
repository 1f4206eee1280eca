package display;

import android.content.Context;
import android.util.TypedValue;

import kotlin.Pair;
import puzzle.Board;

/** Sizes in dp or sp as pixels of the context's display, and the cells around a cell. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dpToPxFloat(context, dp));
    }

    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Fills out with the indices of the eight cells around index in a size by size grid, null
     * where a neighbour lies off the grid.
     */
    public static void fillNeighbors(Integer[] out, int index, int size) {
        int row = index / size;
        int col = index % size;
        int n = 0;
        for (Pair offset : Board.allOffsets) {
            int r = row + ((Number) offset.getFirst()).intValue();
            int c = col + ((Number) offset.getSecond()).intValue();
            out[n++] = r >= 0 && r < size && c >= 0 && c < size ? r * size + c : null;
        }
    }
}
