/*
 * Reads the level view model of the hosting LevelActivity and observes its puzzle list. Each new
 * list recomputes the ring's counts and the summary text, then replaces the grid adapter's list. A
 * tapped cell opens its puzzle through RaltaRixApp.createPuzzleIntent.
 */
package com.cybetro.grid_puzzle.shared.ui.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cybetro.grid_puzzle.shared.data_repo.puzzle.db.Puzzle
import com.cybetro.grid_puzzle.shared.ui.progress_overview.view.ProgressPieChart
import com.cybetro.grid_puzzle.star_battle.R
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp

/**
 * The puzzles of the level screen's difficulty: a ring of the level's progress over a grid of
 * its puzzles, each with its number and progress; a puzzle opens in the puzzle screen.
 */
class LevelGridFragment : Fragment() {
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		inflater.inflate(R.layout.fragment_level_grid, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The cast needs a LevelActivity host; the fragment shares that activity's view model and
		// builds none of its own.
		val viewModel = (requireActivity() as LevelActivity).levelViewModel
		val chart = view.findViewById<ProgressPieChart>(R.id.level_progress_chart)
		val summary = view.findViewById<TextView>(R.id.level_progress_text)
		val adapter = PuzzleGridAdapter(viewModel)
		view.findViewById<RecyclerView>(R.id.level_grid).apply {
			layoutManager = GridLayoutManager(context, 4)
			this.adapter = adapter
		}
		viewModel.puzzles.observe(viewLifecycleOwner) { puzzles ->
			val finished = puzzles.count { it.progress == 100 }
			val started = puzzles.count { it.lastPlayed != null && it.progress != 100 }
			chart.segmentCount = puzzles.size
			chart.completedCount = finished
			chart.inProgressCount = started
			chart.updateGeometry()
			summary.text = getString(R.string.level_progress, finished, puzzles.size, started)
			adapter.puzzles = puzzles
			// The whole list is replaced, so every cell is rebound.
			adapter.notifyDataSetChanged()
		}
	}

	class PuzzleGridAdapter(val viewModel: LevelViewModel) : RecyclerView.Adapter<PuzzleGridAdapter.Holder>() {
		var puzzles: List<Puzzle> = emptyList()

		class Holder(view: View) : RecyclerView.ViewHolder(view) {
			val number = view.findViewById<TextView>(R.id.level_item_number)!!
			val progress = view.findViewById<TextView>(R.id.level_item_progress)!!
		}

		override fun getItemCount() = puzzles.size

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
			Holder(LayoutInflater.from(parent.context).inflate(R.layout.level_grid_item, parent, false))

		override fun onBindViewHolder(holder: Holder, position: Int) {
			val puzzle = puzzles[position]
			val context = holder.itemView.context
			// puzzleIndex starts at 0, so index 0 shows as 1.
			holder.number.text = (puzzle.puzzleIndex + 1).toString()
			// A null progress shows nothing; 45 shows as 45%.
			holder.progress.text = puzzle.progress?.let { "$it%" } ?: ""
			// Finished is checked first, so a finished puzzle takes the finished colour even when
			// it also has lastPlayed.
			val color = when {
				puzzle.progress == 100 -> R.color.progress_finished
				puzzle.lastPlayed != null -> R.color.progress_started
				else -> R.color.progress_none
			}
			// mutate keeps the tint off the other cells that share the same background drawable
			// state.
			holder.itemView.background.mutate().setTint(ContextCompat.getColor(context, color))
			// Set on every bind, so a recycled cell opens the puzzle it now shows.
			holder.itemView.setOnClickListener {
				context.startActivity((context.applicationContext as RaltaRixApp)
					.createPuzzleIntent(context, viewModel.level, puzzle.puzzleIndex))
			}
		}
	}
}
