package combinatorics;

import java.util.ArrayList;

public final class Combinations {
    private Combinations() {
    }

    /**
     * Adds to out every way to pick picked.length - index more values from values[start..end], in
     * order, after the index values already in picked.
     */
    public static void generate(int[] values, int count, int start, int end, int index, int[] picked, ArrayList<int[]> out) {
        if (index == count) {
            out.add(picked.clone());
            return;
        }
        for (int i = start; i <= end && end - i + 1 >= count - index; i++) {
            picked[index] = values[i];
            generate(values, count, i + 1, end, index + 1, picked, out);
        }
    }
}
