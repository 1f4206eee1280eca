package com.cybetro.grid_puzzle.shared.ui.level

import androidx.core.view.isVisible
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp
import di.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Looks up the level's first unfinished puzzle (off the main thread), then gives the navigation
 * FAB the listener that opens it; with every puzzle finished the FAB is hidden.
 */
class CollectStateCoroutine(val activity: LevelActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val level = activity.levelViewModel.level
		val repository = ServiceLocator.puzzleRepository()
		var index = repository.getNextId(level, -1)
		while (index != null && repository.getPuzzle(level, index).progress == 100) {
			index = repository.getNextId(level, index)
		}
		withContext(Dispatchers.Main) {
			val fab = activity.levelBinding.levelNavigationFab
			fab.isVisible = index != null
			if (index != null) {
				fab.setOnClickListener {
					activity.startActivity((activity.application as RaltaRixApp).createPuzzleIntent(activity, level, index))
				}
			}
		}
	}
}
