package app.settings

import com.cybetro.grid_puzzle.star_battle.R

/** Size of the dots that mark empty cells ("void_size"); spSize goes to RaltaRixView.setVoidSize. */
enum class VoidSize(val key: String, val labelRes: Int, val spSize: Int) {
    SMALL("small", R.string.void_size_small, 2),
    MEDIUM("medium", R.string.void_size_medium, 3),
    LARGE("large", R.string.void_size_large, 5);

    companion object {
        @JvmField
        val DEFAULT = MEDIUM
    }
}
