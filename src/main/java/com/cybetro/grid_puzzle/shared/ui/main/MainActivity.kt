package com.cybetro.grid_puzzle.shared.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.main.ui.StartupTask
import app.main.ui.askForRating
import com.cybetro.grid_puzzle.star_battle.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import di.ServiceLocator
import kotlinx.coroutines.launch

/**
 * The main screen.
 */
class MainActivity : AppCompatActivity() {
	lateinit var reviewManager: ReviewManager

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

	fun continueAfterConsent() {
		askForRating(0)
	}
}
