package com.cybetro.grid_puzzle.shared.ui.level

/** A screen that shows one difficulty level's puzzles. */
interface LevelHost
