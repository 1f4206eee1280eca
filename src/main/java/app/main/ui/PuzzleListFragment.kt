/*
 * Shows the recent puzzles in a vertical RecyclerView. Once the view exists, the shared statistics
 * view model's recentPuzzles list feeds the adapter. Each resume reloads the show_time setting
 * into the adapter. A selected row comes back through onPuzzleSelected, which starts the puzzle
 * screen.
 */
package app.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp
import dao.RecentPuzzle
import selection.PuzzleSelectionListener

/**
 * The main screen's list of recently played puzzles; a row opens its puzzle. The statistics view
 * model is the activity's, shared with the level buttons.
 */
@Suppress("UNCHECKED_CAST")
class PuzzleListFragment : Fragment(), PuzzleSelectionListener {
	/**
	 * Created on first access, from the store and factory that the two ActivityStoreProvider
	 * lambdas return.
	 */
	val viewModel: PuzzleStatsViewModel by createViewModelLazy(
		PuzzleStatsViewModel::class,
		ActivityStoreProvider(this, 0) as () -> ViewModelStore,
		ActivityStoreProvider(this, 1) as () -> ViewModelProvider.Factory
	)
	/**
	 * Set in onViewCreated, which the fragment lifecycle runs before onResume reads it.
	 */
	lateinit var adapter: PuzzleListAdapter

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		adapter = PuzzleListAdapter(requireContext(), viewModel, this)
		(view as RecyclerView).adapter = adapter
		// Bound to the view's lifecycle, so the observer goes away with the view and is added
		// again when the view is rebuilt.
		viewModel.recentPuzzles.observe(viewLifecycleOwner) { puzzles ->
			adapter.puzzles = puzzles
			viewModel.puzzlesLoaded = true
			adapter.notifyDataSetChanged()
		}
	}

	override fun onResume() {
		super.onResume()
		// The setting may have changed on the settings screen meanwhile.
		adapter.showTimePlayed = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("show_time", true)
		// Redraws every row with the setting just read.
		adapter.notifyDataSetChanged()
	}

	override fun onPuzzleSelected(puzzle: RecentPuzzle) {
		startActivity((requireActivity().application as RaltaRixApp).createPuzzleIntent(requireContext(), puzzle.level, puzzle.puzzleIndex))
	}
}
