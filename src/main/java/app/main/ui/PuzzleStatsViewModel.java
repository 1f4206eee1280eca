/*
 * Holds two LiveData query results from the PuzzleRepository singleton's database, both set up in
 * the constructor: per-level puzzle counts and the most recently played puzzles.
 */
package app.main.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import com.cybetro.grid_puzzle.shared.data_repo.puzzle.db.PuzzleDatabase;

import dao.PuzzleDao;
import dao.PuzzleQueryCallable;
import repository.PuzzleRepository;

import java.util.List;

/**
 * The loaded flags are set outside this class. Both queries are registered against the
 * "puzzle" table they read.
 */
public final class PuzzleStatsViewModel extends ViewModel {
    /**
     * The three flags start false. listShown is not read in this class.
     */
    public boolean countsLoaded;
    public boolean puzzlesLoaded;
    public boolean listShown;
    public final LiveData<List<Object>> puzzleCountsByLevel;
    public final LiveData<List<Object>> recentPuzzles;

    public PuzzleStatsViewModel() {
        PuzzleDatabase db = PuzzleRepository.getInstance().database;
        PuzzleDao puzzleDao = db.puzzleDao();
        // COUNT(lastPlayed) counts only non-null values. Example: a level with 10 active puzzles,
        // 4 of them played and 2 at progress 100, gives numPuzzles 10, numStarted 4 and
        // numFinished 2.
        RoomSQLiteQuery countsQuery = RoomSQLiteQuery.acquire(
                "SELECT level, COUNT(*) AS numPuzzles, COUNT(lastPlayed) AS numStarted, SUM(CASE progress WHEN 100 THEN 1 ELSE 0 END) AS numFinished FROM puzzle WHERE active=1 GROUP BY level", 0);
        String[] countsTables = {"puzzle"};
        PuzzleQueryCallable countsCallable = new PuzzleQueryCallable(puzzleDao, countsQuery, 5);
        // The false argument means Room runs the query outside a transaction.
        this.puzzleCountsByLevel = puzzleDao.database.getInvalidationTracker().createLiveData(countsTables, false, countsCallable);

        PuzzleDao recentDao = db.puzzleDao();
        // Returns only active puzzles that have been played, newest first, capped at 50 rows.
        RoomSQLiteQuery recentQuery = RoomSQLiteQuery.acquire(
                "SELECT level, pack, puzzleIndex, numRows, numCols, lastPlayed, timePlayed, progress FROM puzzle WHERE lastPlayed IS NOT NULL AND active=1 ORDER BY lastPlayed DESC LIMIT 50", 0);
        String[] recentTables = {"puzzle"};
        PuzzleQueryCallable recentCallable = new PuzzleQueryCallable(recentDao, recentQuery, 6);
        this.recentPuzzles = recentDao.database.getInvalidationTracker().createLiveData(recentTables, false, recentCallable);
    }
}
