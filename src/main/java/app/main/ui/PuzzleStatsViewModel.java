package app.main.ui;

import androidx.lifecycle.V_2;

import com.cybetro.grid_puzzle.shared.data_repo.puzzle.db.PuzzleDatabase;
import com.cybetro.grid_puzzle.shared.data_repo.puzzle.db.PuzzleDatabase_Impl;

import dao.PuzzleDao;
import dao.PuzzleQueryCallable;
import repository.PuzzleRepository;
import y0.r_2;
import y0.u_2;
import y0.x_2;

/**
 * The loaded and shown flags are set outside this class. Both queries are registered against the
 * "puzzle" table they read.
 */
public final class PuzzleStatsViewModel extends V_2 {
    public boolean countsLoaded;
    public boolean puzzlesLoaded;
    public boolean listShown;
    public final x_2 puzzleCountsByLevel;
    public final x_2 recentPuzzles;

    public PuzzleStatsViewModel() {
        PuzzleDatabase db = PuzzleRepository.getInstance().database;
        PuzzleDao puzzleDao = db.puzzleDao();
        // Only active rows are counted, per level. numStarted counts rows with a lastPlayed value,
        // and numFinished counts rows at exactly 100. Example: 10 puzzles, 4 played, 1 at 100
        // gives 10, 4, 1.
        u_2 countsQuery = u_2.h(0,
                "SELECT level, COUNT(*) AS numPuzzles, COUNT(lastPlayed) AS numStarted, SUM(CASE progress WHEN 100 THEN 1 ELSE 0 END) AS numFinished FROM puzzle WHERE active=1 GROUP BY level");
        r_2 countsDatabase = (PuzzleDatabase_Impl) puzzleDao.database;
        String[] countsTables = {"puzzle"};
        PuzzleQueryCallable countsCallable = new PuzzleQueryCallable(puzzleDao, countsQuery, 5);
        this.puzzleCountsByLevel = countsDatabase.e.a(countsTables, countsCallable);

        PuzzleDao recentDao = db.puzzleDao();
        // Only played, active puzzles, newest first, capped at 50 rows.
        u_2 recentQuery = u_2.h(0,
                "SELECT level, pack, puzzleIndex, numRows, numCols, lastPlayed, timePlayed, progress FROM puzzle WHERE lastPlayed IS NOT NULL AND active=1 ORDER BY lastPlayed DESC LIMIT 50");
        r_2 recentDatabase = (PuzzleDatabase_Impl) recentDao.database;
        String[] recentTables = {"puzzle"};
        PuzzleQueryCallable recentCallable = new PuzzleQueryCallable(recentDao, recentQuery, 6);
        this.recentPuzzles = recentDatabase.e.a(recentTables, recentCallable);
    }
}
