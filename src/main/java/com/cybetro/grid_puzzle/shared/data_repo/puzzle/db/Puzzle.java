package com.cybetro.grid_puzzle.shared.data_repo.puzzle.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import spec.GridSpec;

/**
 * One row of the "puzzle" table. regions holds a region digit per cell, solution and state a
 * value digit per cell (0 empty, 1 star, 2 dot), all row-major; state is null until first played.
 * lastPlayed is epoch milliseconds, timePlayed milliseconds.
 */
@Entity(tableName = "puzzle", primaryKeys = {"level", "puzzleIndex"})
public class Puzzle {
    public int level;
    public int pack;
    public int puzzleIndex;
    public int numRows;
    public int numCols;
    @NonNull
    public String regions = "";
    @NonNull
    public String solution = "";
    public String state;
    public Integer progress;
    public Long lastPlayed;
    public Long timePlayed;
    public boolean active = true;

    /** The puzzle as the solver reads it, with the saved state as its start values. */
    public GridSpec toSpec() {
        return new GridSpec(numRows, numCols, digits(regions), state != null ? digits(state) : null, digits(solution));
    }

    public static int[] digits(String s) {
        int[] result = new int[s.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = Character.digit(s.charAt(i), 36);
        }
        return result;
    }

    public static String digits(int[] values) {
        StringBuilder sb = new StringBuilder(values.length);
        for (int v : values) {
            sb.append(Character.forDigit(v, 36));
        }
        return sb.toString();
    }
}
