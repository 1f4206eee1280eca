package dao;

import java.util.Date;

import level.DifficultyLevel;

/** A row of the recent-puzzles query (PuzzleQueryCallable kind 6). puzzleIndex is 0-based. */
public final class RecentPuzzle {
    public DifficultyLevel level;
    public int pack;
    public int puzzleIndex;
    public int numRows;
    public int numCols;
    public Date lastPlayed;
    public Long timePlayed;
    public Integer progress;
}
