package w1

/** A screen that shows one difficulty level's puzzles. */
interface LevelHost
