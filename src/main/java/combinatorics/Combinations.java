package combinatorics;

import java.util.ArrayList;

public final class Combinations {
    private Combinations() {
    }

    /**
     * Adds to out every way to pick data.length - index more values from arr[start..end], in
     * order, after the index values already in data.
     */
    public static void generate(int[] arr, int r, int start, int end, int index, int[] data, ArrayList<int[]> out) {
        if (index == r) {
            out.add(data.clone());
            return;
        }
        for (int i = start; i <= end && end - i + 1 >= r - index; i++) {
            data[index] = arr[i];
            generate(arr, r, i + 1, end, index + 1, data, out);
        }
    }
}
