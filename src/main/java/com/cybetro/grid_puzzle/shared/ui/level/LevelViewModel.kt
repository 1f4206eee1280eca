package com.cybetro.grid_puzzle.shared.ui.level

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cybetro.grid_puzzle.shared.data_repo.puzzle.db.Puzzle
import di.ServiceLocator
import level.DifficultyLevel

/** The level screen's state: its difficulty and that level's puzzles with their saved play. */
class LevelViewModel(val level: DifficultyLevel) : ViewModel() {
	val puzzles: LiveData<List<Puzzle>> = ServiceLocator.puzzleRepository().getLevelPuzzles(level)
}

/** Builds the LevelViewModel of the level the screen was opened for. */
class LevelViewModelFactory(val level: DifficultyLevel) : ViewModelProvider.Factory {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T = LevelViewModel(level) as T
}
