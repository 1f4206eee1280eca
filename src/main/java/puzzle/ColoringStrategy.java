/*
 * Computes one integer per region of a StarSolver's board, and the constructor stores it in the
 * inherited colors field. Kind 0 builds a region adjacency matrix from orthogonally touching cells
 * and then colors regions greedily, layer by layer, starting from the region with the most
 * neighbours, so touching regions get different colors; if any region is never reached, every
 * region gets 0. Any other kind ignores adjacency and assigns shades by region size: the smaller
 * half of the regions get 0, 1 and so on, and the rest get 5, 6 and so on.
 */
package puzzle;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

import coloring.RegionColoring;

import raltarix.StarSolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ColoringStrategy extends RegionColoring {
    /**
     * Selects the strategy: 0 gives adjacency coloring and any other value gives size-based
     * shades. It must be set before computeColors runs.
     */
    public final int kind;

    @Override
    public final int[] computeColors(StarSolver solver) {
        CellGroup[] regions;
        int count;
        switch (this.kind) {
            case 0: {
                // Both regions and partition are needed; they are null when the board was built
                // without a partition.
                regions = solver.regions;

                if (regions == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }

                int[] partition = solver.partition;

                if (partition == null) {
                    throw new IllegalStateException("partition cannot be null");
                }

                int regionCount = regions.length;
                int size = regionCount;
                // neighbors[a][b] is true when some cell of region a orthogonally touches a cell
                // of region b; the matrix is symmetric because each touching pair is seen from
                // both cells.
                boolean[][] neighbors = new boolean[size][];
                int region = 0;

                boolean[] row;
                int rowLength;
                for (rowLength = size; region < rowLength; ++region) {
                    row = new boolean[rowLength];
                    int j = 0;

                    for (int end = rowLength; j < end; ++j) {
                        row[j] = false;
                    }

                    neighbors[region] = row;
                }

                int n = solver.cells.length;

                for (int i = 0; i < n; i++) {
                    int regionId = partition[i];
                    ArrayList<Integer> neighborIndices = solver.getNeighborIndices(i, Board.orthogonalOffsets);

                    for (int neighborIndex : neighborIndices) {
                        int neighborRegion = partition[neighborIndex];
                        // Pairs within one region are skipped, so the diagonal stays false and the
                        // degree counts only other regions.
                        if (regionId != neighborRegion) {
                            neighbors[regionId][neighborRegion] = true;
                        }
                    }
                }

                rowLength = regionCount;
                // degree holds, for each region, the number of distinct regions touching it.
                ArrayList degree = new ArrayList(rowLength);
                region = 0;

                for (int end = rowLength; region < end; ++region) {
                    row = neighbors[region];
                    int adjacentCount = 0;
                    int rowSize = row.length;

                    for (int k = 0; k < rowSize; ++k) {
                        if (row[k]) {
                            ++adjacentCount;
                        }
                    }

                    degree.add(adjacentCount);
                }

                Number maxDegree;
                if (!degree.isEmpty()) {
                    Iterator iterator = degree.iterator();
                    if (iterator.hasNext()) {
                        Object best = iterator.next();
                        if (iterator.hasNext()) {
                            Comparable bestValue = (Comparable)best;

                            do {
                                Object next = iterator.next();
                                Comparable nextValue = (Comparable)next;
                                if (bestValue.compareTo(nextValue) < 0) {
                                    best = next;
                                    bestValue = nextValue;
                                }
                            } while(iterator.hasNext());
                        }

                        maxDegree = (Number)best;
                    } else {
                        maxDegree = null;
                    }
                } else {
                    maxDegree = null;
                }

                // Start from the region with the most neighbours
                int startRegion;
                if (degree.isEmpty()) {
                    startRegion = 0;
                } else {
                    Integer maxDeg = maxDegree.intValue();
                    // indexOf returns the first region with the largest degree, so ties go to the
                    // lowest region index.
                    startRegion = degree.indexOf(maxDeg);
                }
                int[] colors = new int[regionCount];
                int regionIndex = 0;

                for (int end = regionCount; regionIndex < end; ++regionIndex) {
                    colors[regionIndex] = -1;
                }

                // current is one layer: each region in it gets a color, and its still-uncolored
                // neighbours form the next layer, sorted ascending.
                int[] current = {startRegion};

                while(current.length != 0) {
                    Set nextRegions = new LinkedHashSet();

                    for (int regionId : current) {
                        boolean[] adjacentRegions = neighbors[regionId];

                        LinkedHashSet neighborColors = new LinkedHashSet();
                        ArrayList uncoloredNeighbors = new ArrayList();

                        // A color of -1 marks a region that has not been colored yet.
                        for(int i = 0; i < adjacentRegions.length; ++i) {
                            if (i < neighbors[regionId].length && neighbors[regionId][i]) {
                                int color = colors[i];
                                boolean colored = color > -1;
                                if (colored) {
                                    neighborColors.add(color);
                                } else {
                                    colored = false;
                                    if (!colored) {
                                        uncoloredNeighbors.add(i);
                                    } else {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                }

                            }
                        }

                        // The LinkedHashSet drops a neighbour that several regions in the layer
                        // share, so it is queued once.
                        nextRegions.addAll(uncoloredNeighbors);

                        // Smallest color not used by a colored neighbour
                        int freeColor = 0;

                        // Picks the smallest color no colored neighbour uses. For three regions in
                        // a line, 0-1-2, the degrees are [1,2,1], so region 1 starts and gets 0;
                        // regions 0 and 2 each see color 0 and get 1, giving [1,0,1].
                        while (true) {
                            if (!neighborColors.contains(freeColor)) {
                                colors[regionId] = freeColor;
                                break;
                            }

                            ++freeColor;
                        }
                    }

                    current = CollectionsKt.toIntArray(nextRegions);
                    int currentLength = current.length;
                    if (1 < currentLength) {
                        Arrays.sort(current);
                    }
                }

                int colorIndex = 0;

                while(colorIndex < regionCount) {
                    // A region is left at -1 when no chain of touching regions links it to the
                    // start region.
                    if (colors[colorIndex] < 0) {
                        // A region was not reached: use color 0 everywhere
                        colors = new int[regionCount];
                        for (int i = 0; i < regionCount; i++) {
                            colors[i] = 0;
                        }
                        break;
                    }

                    ++colorIndex;
                }

                return colors;
            }

            default: {
                regions = solver.regions;
                if (regions == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }

                // At most 10 regions keeps the dark shades within 0 to 4 and the light shades
                // within 5 to 9, so the two ranges never overlap.
                if (!(regions.length <= 10)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                count = regions.length;
                int[] shades = new int[count];
                int s = 0;

                for(int end = count; s < end; ++s) {
                    shades[s] = -1;
                }

                // Dark gets the rounded-down half: 7 regions give 3 dark and 4 light.
                count = regions.length / 2;
                int countDark = count;
                int countLight = regions.length - count;
                int lightShade = 5;
                int i = 0;

                ArrayList sizes;
                for(sizes = new ArrayList(regions.length); i < regions.length; ++i) {
                    sizes.add(regions[i].cells.length);
                }

                // Region indices ordered by region size
                Iterable sortedSizes = CollectionsKt.sortedWith(CollectionsKt.withIndex((Iterable<Integer>) sizes), Comparator.comparing((IndexedValue<Integer> it) -> it.getValue()));
                ArrayList indexList = new ArrayList();
                Iterator iterator = sortedSizes.iterator();

                Object next;
                while(iterator.hasNext()) {
                    next = iterator.next();
                    IndexedValue it = (IndexedValue)next;
                    Integer index = it.getIndex();
                    indexList.add(index);
                }

                int[] order = CollectionsKt.toIntArray(indexList);

                // For sizes [4,2,3], order is [1,2,0] with 1 dark and 2 light, so shades[1] = 0,
                // shades[2] = 5 and shades[0] = 6, giving [6,0,5].
                for(i = 0; i < countDark; ++i) {
                    shades[order[i]] = i;
                }

                for(i = 0; i < countLight; ++i) {
                    shades[order[countDark + i]] = i + lightShade;
                }

                return shades;
            }
        }
    }

    public ColoringStrategy(StarSolver solver, int kind) {
        super(0);
        // kind is assigned before computeColors is called, because computeColors switches on it.
        this.kind = kind;
        this.colors = this.computeColors(solver);
    }
}
