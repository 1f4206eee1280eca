package raltarix.grid;

import viewmodel.PuzzleViewModel;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import com.cybetro.grid_puzzle.star_battle.ui.puzzle.view.RaltaRixView;

import kotlin.jvm.internal.Intrinsics;

import game.GameState;

/**
 * Gesture callbacks for the puzzle grid; they read and write the view's touch fields directly.
 */
public final class GridGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {

    public final RaltaRixView view;

    public GridGestureListener(RaltaRixView raltaRixView) {
        this.view = raltaRixView;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Set on every long press, even one outside the grid, before any hit test.
        view.touchDisabled = true;
        Integer cellIndex = view.boardLayout.indexAt(e.getX(), e.getY());
        if (cellIndex != null) {
            int index = cellIndex.intValue();
            PuzzleViewModel vm = view.getRaltaRixViewModel();
            if (vm != null) {
                GameState game = vm.gameState;
                if (game != null) {
                    // A long press places a star, with dots around it when auto-place dots is on.
                    game.placeStar(index, vm.autoMarkObstacles);
                }
                vm.refresh();
            }

            // The long-press haptic feedback fires whenever a cell was hit, even with no view model.
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        // Marked before the checks below, so a scroll that starts outside the grid or uses two
        // fingers still counts as dragging.
        this.view.dragSelecting = true;
        if (!this.view.touchInsideGrid) return true;
        if (e2.getPointerCount() != 1) return true;

        // 1. Wir berechnen IMMER den Index unter dem aktuellen Finger
        float x = e2.getX();
        float y = e2.getY();
        Integer cellIndex = this.view.boardLayout.indexAt(x, y);

        // 2. Wenn wir ÜBERHAUPT im Grid sind, fügen wir ihn zu einer Liste hinzu
        if (cellIndex != null) {
            int index = cellIndex;

            // 3. Wir fügen ihn zur Selected-Liste hinzu
            if (this.view.selectedCells.add(index)) {
                this.view.invalidate();
            }
        }
        // Wenn cellIndex null ist (Finger außerhalb Grid), passiert hier nichts.

        return true;
    }
}
