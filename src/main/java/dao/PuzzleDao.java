/*
 * Room queries and updates on the puzzle table, keyed by level ordinal and puzzle index. All but
 * the single-puzzle lookup and the update look only at active rows. The database is kept so
 * PuzzleQueryCallable can run its own queries on it.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Update;

import com.cybetro.grid_puzzle.shared.data_repo.puzzle.db.Puzzle;

import java.util.List;

@Dao
public abstract class PuzzleDao {
    /** The database this DAO runs on; the hand-written queries of PuzzleQueryCallable use it. */
    public final RoomDatabase database;

    public PuzzleDao(RoomDatabase database) {
        this.database = database;
    }

    @Query("SELECT * FROM puzzle WHERE level = :level AND puzzleIndex = :index")
    public abstract Puzzle getPuzzle(int level, int index);

    /**
     * MIN over no rows is NULL, so this returns null when no active puzzle follows index. For
     * example, with active indices 3 and 7, index 3 gives 7.
     */
    @Query("SELECT MIN(puzzleIndex) FROM puzzle WHERE level = :level AND puzzleIndex > :index AND active = 1")
    public abstract Integer getNextId(int level, int index);

    @Query("SELECT * FROM puzzle WHERE level = :level AND active = 1 ORDER BY puzzleIndex")
    public abstract LiveData<List<Puzzle>> getLevelPuzzles(int level);

    @Update
    public abstract void update(Puzzle puzzle);

    /**
     * Clears the play data of every row but keeps the puzzles and their active flags.
     */
    @Query("UPDATE puzzle SET state = NULL, progress = NULL, lastPlayed = NULL, timePlayed = NULL")
    public abstract void resetAll();
}
