package com.cybetro.grid_puzzle.shared.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.main.ui.PuzzleListFragment
import app.main.ui.PuzzleStatsViewModel
import app.main.ui.StartupTask
import app.main.ui.askForRating
import app.ui.MenuActivity
import com.cybetro.grid_puzzle.shared.ui.level.LevelActivity
import com.cybetro.grid_puzzle.shared.ui.main.view.ProgressBarButton
import com.cybetro.grid_puzzle.star_battle.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dao.LevelCounts
import di.ServiceLocator
import kotlinx.coroutines.launch
import level.DifficultyLevel

/**
 * The main screen: a button per difficulty showing its started and finished puzzles, and the
 * recently played puzzles below.
 */
class MainActivity : MenuActivity() {
	lateinit var reviewManager: ReviewManager

	/** The level buttons, in the order of DifficultyLevel.entries. */
	private val levelButtonIds = intArrayOf(R.id.main_level_easy, R.id.main_level_medium, R.id.main_level_hard, R.id.main_level_expert)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)
		setSupportActionBar(findViewById<MaterialToolbar>(R.id.main_toolbar))
		reviewManager = ReviewManagerFactory.create(this)
		// Consent is asked for the ads only: with the ad-free purchase the step is skipped.
		lifecycleScope.launch {
			runOnUiThread(StartupTask(ServiceLocator.billingController().isAdFree(), this@MainActivity))
		}
	}

	/** Sets up the screen once the startup consent step is over. */
	fun continueAfterConsent() {
		val stats = ViewModelProvider(this).get(PuzzleStatsViewModel::class.java)
		DifficultyLevel.entries.forEachIndexed { i, level ->
			findViewById<ProgressBarButton>(levelButtonIds[i]).setOnClickListener {
				startActivity(Intent(this, LevelActivity::class.java).putExtra("difficulty_level", level.ordinal))
			}
		}
		stats.puzzleCountsByLevel.observe(this) { rows ->
			var finished = 0
			for (row in rows) {
				val counts = row as LevelCounts
				val button = findViewById<ProgressBarButton>(levelButtonIds[counts.level.ordinal])
				button.segmentCount = counts.numPuzzles
				button.unfinishedSegments = counts.numStarted - counts.numFinished
				button.finishedSegments = counts.numFinished
				button.updateLayout()
				finished += counts.numFinished
			}
			// The store is asked for a review at most once a screen, on the first counts.
			if (!stats.countsLoaded) askForRating(finished)
			stats.countsLoaded = true
		}
		if (supportFragmentManager.findFragmentById(R.id.main_puzzle_list) == null) {
			supportFragmentManager.beginTransaction().replace(R.id.main_puzzle_list, PuzzleListFragment()).commit()
		}
	}
}
