/*
 * Room database over the Puzzle table alone; puzzleDao() gives access to it, and no schema file is
 * exported.
 */
package com.cybetro.grid_puzzle.shared.data_repo.puzzle.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import dao.PuzzleDao;

@Database(entities = {Puzzle.class}, version = 1, exportSchema = false)
public abstract class PuzzleDatabase extends RoomDatabase {
    public abstract PuzzleDao puzzleDao();
}
