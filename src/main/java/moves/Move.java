package moves;

import java.util.List;

/**
 * One undoable step: the cell changes made together.
 */
public final class Move {
    public final List<Move2> changes;

    public Move(List<Move2> changes) {
        this.changes = changes;
    }
}
