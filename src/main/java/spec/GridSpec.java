package spec;

/**
 * A puzzle as Board reads it. Every array is row-major and may be null (0 or false for each cell).
 * solution holds 1 (star) or 2 (dot) for each cell.
 */
public final class GridSpec {
    public final int rowCount;
    public final int columnCount;
    public int[][] layout;
    public int[] partition;
    public int[] initialValues;
    public boolean[] fixedValues;
    public int[] initialShades;
    public boolean[] fixedShades;
    public int[] solution;

    public GridSpec(int rowCount, int columnCount, int[] partition, int[] initialValues, int[] solution) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.partition = partition;
        this.initialValues = initialValues;
        this.solution = solution;
    }
}
