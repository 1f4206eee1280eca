package coloring;

import raltarix.StarSolver;

/**
 * A colour number per region, indexed by region id.
 */
public abstract class RegionColoring {
    public int[] colors;

    public RegionColoring(int regionCount) {
        this.colors = new int[regionCount];
    }

    public abstract int[] computeColors(StarSolver solver);
}
