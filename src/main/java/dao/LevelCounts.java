package dao;

import level.DifficultyLevel;

/** A row of the counts-per-level query (PuzzleQueryCallable kind 5). */
public final class LevelCounts {
    public DifficultyLevel level;
    public int numPuzzles;
    public int numStarted;
    public int numFinished;
}
