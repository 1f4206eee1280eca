package moves;

/**
 * One cell's change from oldValue to newValue (0 empty, 1 star, 2 dot).
 */
public final class CellChange {
    public final int index;
    public final int shade;
    public final int oldValue;
    public final int newValue;
    public final boolean fixedValue;

    public CellChange(int index, int shade, int oldValue, int newValue, boolean fixedValue) {
        this.index = index;
        this.shade = shade;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.fixedValue = fixedValue;
    }
}
