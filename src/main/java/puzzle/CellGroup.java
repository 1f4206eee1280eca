/*
 * Holds a cell array as given; Board's rows, columns and regions share the same Cell objects.
 */
package puzzle;

public final class CellGroup {
    public final Cell[] cells;

    public CellGroup(Cell[] cells) {
        this.cells = cells;
    }
}
