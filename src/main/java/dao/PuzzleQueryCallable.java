/*
 * Runs a prepared Room query on the DAO's database and turns each cursor row into a LevelCounts or
 * a RecentPuzzle, chosen by kind. The whole result is read into a list inside call. The cursor is
 * closed even when a column is missing or a read throws. The query is released only when the
 * callable is finalized, so call can run more than once.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import level.DifficultyLevel;

/**
 * Runs one of the puzzle statistics queries and reads its rows: kind 5 gives LevelCounts, kind 6
 * RecentPuzzle.
 */
public final class PuzzleQueryCallable implements Callable<List<Object>> {
    private final PuzzleDao dao;
    private final RoomSQLiteQuery query;
    /**
     * 5 reads LevelCounts rows; any other value reads RecentPuzzle rows.
     */
    private final int kind;

    public PuzzleQueryCallable(PuzzleDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public List<Object> call() {
        // false means the cursor is used as it is returned, not copied first; no cancellation
        // signal is passed.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            List<Object> rows = new ArrayList<>(cursor.getCount());
            // Both row kinds need the level, so its column is found once. getColumnIndexOrThrow
            // throws if the query has no such column.
            int levelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            while (cursor.moveToNext()) {
                if (kind == 5) {
                    LevelCounts row = new LevelCounts();
                    // The stored level is an ordinal: 0 gives EASY and 3 gives EXPERT, and a value
                    // outside 0..3 throws.
                    row.level = DifficultyLevel.entries.get(cursor.getInt(levelColumn));
                    row.numPuzzles = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "numPuzzles"));
                    row.numStarted = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "numStarted"));
                    row.numFinished = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "numFinished"));
                    rows.add(row);
                } else {
                    RecentPuzzle row = new RecentPuzzle();
                    row.level = DifficultyLevel.entries.get(cursor.getInt(levelColumn));
                    row.pack = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "pack"));
                    row.puzzleIndex = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "puzzleIndex"));
                    row.numRows = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "numRows"));
                    row.numCols = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "numCols"));
                    // These three columns may be NULL for a puzzle that has not been played. A
                    // NULL stays null here rather than becoming 0 or the epoch date.
                    int column = CursorUtil.getColumnIndexOrThrow(cursor, "lastPlayed");
                    row.lastPlayed = cursor.isNull(column) ? null : new Date(cursor.getLong(column));
                    column = CursorUtil.getColumnIndexOrThrow(cursor, "timePlayed");
                    row.timePlayed = cursor.isNull(column) ? null : cursor.getLong(column);
                    column = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    row.progress = cursor.isNull(column) ? null : cursor.getInt(column);
                    rows.add(row);
                }
            }
            return rows;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // Hands the query back to Room's shared pool of query objects.
        query.release();
    }
}
