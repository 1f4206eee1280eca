/*
 * Shows the puzzle logo and name from the application, then after a short delay opens the intro or
 * the main screen and closes itself.
 */
package com.cybetro.grid_puzzle.shared.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import grid_puzzle.shared.app.base.GridPuzzleApp
import com.cybetro.grid_puzzle.shared.ui.intro.IntroActivity
import com.cybetro.grid_puzzle.shared.ui.main.MainActivity
import com.cybetro.grid_puzzle.star_battle.databinding.SplashActivityBinding

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = SplashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Calc next activity
        val app = application as GridPuzzleApp
        // The target screen is chosen once, before the delay.
        val nextActivity = when (app.showIntro()) {
            true -> IntroActivity::class.java
            false -> MainActivity::class.java
        }

        binding.splashPuzzleLogo.setImageDrawable(app.puzzleLogo())
        binding.splashPuzzleName.text = app.puzzleName()

        // The 900 ms delay keeps the splash visible. finish removes the splash, so Back from the
        // next screen does not return to it.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(
                Intent(
                    applicationContext,
                    nextActivity
                )
            )
            finish()
        }, 900)
    }
}
