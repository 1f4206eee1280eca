package grid_puzzle.shared.app.base

import com.cybetro.grid_puzzle.star_battle.R

/**
 * The attributes ProgressPieChart reads, by position: 0 border colour, 1 track colour,
 * 2 in-progress colour, 3 completed colour, 4 icon (declared in that order in attrs.xml).
 */
object PieChartStyleable {
	val attrSet: IntArray = R.styleable.ProgressPieChart
}
