package moves;

import java.util.List;

/**
 * One undoable step: the cell changes made together.
 */
public final class Move {
    public final List<CellChange> changes;

    public Move(List<CellChange> changes) {
        this.changes = changes;
    }
}
