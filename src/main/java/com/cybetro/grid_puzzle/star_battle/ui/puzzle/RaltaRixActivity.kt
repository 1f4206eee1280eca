/*
 * Runs one puzzle screen. setupViews binds the layout, wires the toolbars and timer, then
 * loadPuzzle resets the view model from the intent's extras and starts loading on IO. A new intent
 * goes through the same loadPuzzle and gets a fresh PuzzleFragment. onPause and onResume pair up
 * to stop and restart the timer and the board observer. showInterstitialAd shows an ad only when
 * the two-minute throttle allows and an adManager is set; otherwise the reward dialog is shown,
 * and its next-puzzle action starts a new puzzle intent.
 */
package com.cybetro.grid_puzzle.star_battle.ui.puzzle

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import com.cybetro.grid_puzzle.star_battle.R
import com.cybetro.grid_puzzle.star_battle.RaltaRixApp
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ads.AdManager
import app.ui.MenuActivity
import callbacks.ActivityCallbacks
import app.raltarix.puzzle.checkAdsConsent
import app.raltarix.puzzle.ClickListenerAdapter
import app.raltarix.puzzle.BackPressedCallback
import app.raltarix.puzzle.loadPuzzle
import app.raltarix.puzzle.PuzzleMenuListener
import app.raltarix.puzzle.ViewModelObserverCallback
import databinding.ActivityStarBattleBinding
import level.DifficultyLevel
import listeners.SnackbarActionListener
import puzzle.PuzzleFragment
import reward.PuzzleDialogListener
import reward.RewardDialogFragment
import reward.RewardDialogListener
import timer.PuzzleTimer
import viewmodel.PuzzleViewModel

class RaltaRixActivity : MenuActivity(), ActivityCallbacks, RewardDialogListener,
    PuzzleDialogListener {
    val viewModel: PuzzleViewModel by viewModels()
    val appVolume = 0.2f
    lateinit var binding: ActivityStarBattleBinding
    /**
     * Cleared by preloadAd on every resume; while it is null, showInterstitialAd falls back to the
     * reward dialog.
     */
    var adManager: AdManager? = null
    /**
     * Assigned only in setupViews, so onPause and onResume depend on setupViews having finished.
     */
    lateinit var puzzleTimer: PuzzleTimer

    /**
     * setupViews calls super.onCreate itself. Using replace means a recreated activity still ends
     * up with only one PuzzleFragment in the container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setupViews(savedInstanceState)
        supportFragmentManager.commit { replace(R.id.fragment, PuzzleFragment()) }
    }

    override fun onNewIntent(intent: Intent) {
        // handleNewIntent stores the new intent before loadPuzzle runs, so the reload reads the
        // new extras instead of the old ones.
        handleNewIntent(intent)
        supportFragmentManager.commit { replace(R.id.fragment, PuzzleFragment()) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        viewModel.isActive = false
        puzzleTimer.pause()
        // The game observer is added again on resume.
        viewModel.boardLive.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.isActive = true
        preloadAd()

        val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        // When the preference has never been set, it counts as true and the screen stays on.
        if (sharedPref.getBoolean("keep_screen_on", true)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // The chronometer is shown only if both preferences are true. INVISIBLE keeps its layout
        // space, so the bar does not shift when it is hidden.
        puzzleTimer.chronometer.visibility = when (sharedPref.getBoolean("show_time", true) &&
                sharedPref.getBoolean("show_puzzle_timer", true)) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }

        // onPause removes this observer, so adding it again here never stacks duplicates across
        // pause and resume cycles.
        viewModel.boardLive.observe(this, ViewModelObserverCallback(this, 1))

        // The flag is cleared before the ad is shown, so a later resume does not show the same
        // pending ad again.
        if (viewModel.showAdPending) {
            viewModel.showAdPending = false
            showInterstitialAd()
        }
    }

    // Inflates the layout, binds its views and sets up the toolbars
    fun setupViews(savedInstanceState: Bundle?) {
        // This is the activity's only super.onCreate call, and it runs before any view work.
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_star_battle, null, false)
        val root = view as CoordinatorLayout
        // Tracks the view being looked up, for the error message when it is missing
        var missingId = R.id.bar
        // Before each lookup, missingId is set to the id about to be searched. If the chronometer
        // is absent, for example, missingId is left at R.id.chronometer and the exception names
        // that view.
        val bar = ViewBindings.findChildViewById<BottomAppBar>(view, missingId)
        if (bar != null) {
            missingId = R.id.chronometer
            val chronometer = ViewBindings.findChildViewById<Chronometer>(view, missingId)
            if (chronometer != null) {
                missingId = R.id.fragment
                val fragment = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
                if (fragment != null) {
                    missingId = R.id.fab
                    val fab = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, missingId)
                    if (fab != null) {
                        missingId = R.id.timer
                        val timer = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (timer != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, missingId)
                            if (toolbar != null) {
                                binding = ActivityStarBattleBinding(
                                    root,
                                    bar,
                                    chronometer,
                                    fragment,
                                    fab,
                                    timer,
                                    toolbar
                                )
                                setContentView(root)
                                setSupportActionBar(binding.toolbar)
                                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                onBackPressedDispatcher.addCallback(this, BackPressedCallback(this))
                                val application = application as RaltaRixApp
                                binding.bar.run {
                                    menu.clear()
                                    inflateMenu(R.menu.puzzle_bottom_bar)
                                    setOnMenuItemClickListener(PuzzleMenuListener(this@RaltaRixActivity))
                                    setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
                                    setNavigationOnClickListener(ClickListenerAdapter(this@RaltaRixActivity, 0))
                                }
                                // The timer is built with the same view model whose isActive flag
                                // onPause and onResume toggle.
                                puzzleTimer = PuzzleTimer(binding.chronometer, viewModel)
                                ViewCompat.setOnApplyWindowInsetsListener(binding.fab, PuzzleMenuListener(this))
                                binding.fab.setOnClickListener(ClickListenerAdapter(this, 1))
                                // The observer is registered before loadPuzzle starts its IO work.
                                viewModel.loadedLive.observe(this, ViewModelObserverCallback(this, 0))
                                loadPuzzle()
                                return
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the six lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun openNextPuzzle() {
        // The reward dialog is dismissed only while the activity is still alive.
        // dismissAllowingStateLoss avoids failing if state has already been saved.
        val fragment = supportFragmentManager.findFragmentByTag("rewardDialog")
        if (fragment != null && !isFinishing && !isDestroyed) {
            (fragment as RewardDialogFragment).dismissAllowingStateLoss()
        }
        // With no next index, nothing is started. The new intent comes back through onNewIntent,
        // which reloads the puzzle.
        viewModel.nextPuzzleIndex?.let {
            val app = application
            if (app is RaltaRixApp) {
                startActivity(app.createPuzzleIntent(this, viewModel.level, it))
            }
        }
    }

    fun showInterstitialAd() {
        // An interstitial is shown at most once every two minutes
        when ((application as RaltaRixApp).run {
            val currentTimeMillis = System.currentTimeMillis()
            (currentTimeMillis - lastAdTime > 120000L).also {
                if (it) lastAdTime = currentTimeMillis
            }
        }) {
            true -> {
                adManager?.run { show(this@RaltaRixActivity) }
                    ?: showRewardDialog()
            }
            false -> showRewardDialog()
        }
    }

    fun showPuzzleMessage(message: String, showErrors: Boolean) {
        // If the container does not hold a PuzzleFragment, no message is shown.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
        if (fragment != null && fragment is PuzzleFragment) {
            // Turning candidates on and invalidating the view makes the board redraw with them
            // visible.
            if (showErrors) {
                fragment.viewModel.showCandidates = true
                fragment.binding!!.raltaRixView.invalidate()
            }
            // The snackbar stays until it is dismissed, and it is stored on the fragment so the
            // fragment can reach it later.
            val snackbar = Snackbar.make(fragment.binding!!.raltaRixView, message, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(R.string.snackbar_action, SnackbarActionListener(4, fragment))
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 6
            // The action's text is cleared and an icon is shown in its place.
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)?.run {
                text = ""
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_snackbar_action, 0, 0, 0)
            }
            snackbar.show()
            fragment.snackbar = snackbar
        }
    }

    fun showRewardDialog() {
        // If no game is loaded, the dialog reports an elapsed time of 0.
        val puzzleTime = viewModel.gameState?.elapsedTime ?: 0L
        val difficulty = viewModel.difficulty
        val puzzleIndex = viewModel.puzzleIndex
        val nextEnabled = viewModel.nextPuzzleIndex != null
        RewardDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("difficulty_level", difficulty)
                putInt("puzzle_index", puzzleIndex)
                putLong("puzzle_time", puzzleTime)
                putBoolean("puzzle_next_enabled", nextEnabled)
            }
        }.takeIf {
            // The dialog is built but not shown if the activity is finishing or destroyed.
            !isFinishing && !isDestroyed
        }?.show(supportFragmentManager, "rewardDialog")
    }

    // The confirm-reset dialog's "reset": the board, its history and its time start again.
    override fun resetPuzzle() {
        // This does nothing until a game state has been loaded.
        val game = viewModel.gameState ?: return
        // The timer is paused before the reset, so no tick is counted while the board is being
        // cleared.
        puzzleTimer.pause()
        game.reset()
        viewModel.isSolved = false
        viewModel.refresh()
    }

    fun handleNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        loadPuzzle()
    }

    fun setMenuItemEnabled(id: Int, enabled: Boolean) {
        val item = binding.bar.menu.findItem(id)
        item.isEnabled = enabled
        // The icon's alpha is 255 when enabled and 70 out of 255 when disabled, which dims the
        // disabled item.
        item.icon?.alpha = if (enabled) {
            255
        } else {
            70
        }
    }

    fun preloadAd() {
        // The old manager is dropped so that no ad from an earlier session is used before the
        // consent check on IO has run again.
        adManager = null
        // The consent work on IO is cancelled with the activity.
        lifecycleScope.launch(Dispatchers.IO) { checkAdsConsent(this@RaltaRixActivity) }
    }

    fun loadPuzzle() {
        // Both extras default to 0 when missing, which means the first difficulty and the first
        // puzzle.
        val difficulty = intent.getIntExtra("difficulty_level", 0)
        val index = intent.getIntExtra("puzzle_index", 0)

        binding.fab.shrink()
        // Every per-puzzle field is reset before loading, so no solved, paused or pending-ad state
        // carries over from the previous puzzle.
        viewModel.gameState = null
        viewModel.nextPuzzleIndex = null
        viewModel.isActive = true
        viewModel.isSolved = false
        viewModel.showAdPending = false
        viewModel.isPaused = false
        viewModel.difficulty = difficulty
        // The difficulty value indexes DifficultyLevel.entries directly, so it must be between 0
        // and entries.size - 1.
        viewModel.level = DifficultyLevel.entries[difficulty]
        viewModel.puzzleIndex = index
        // This one-argument call resolves to the imported loadPuzzle, not to this method. Because
        // it runs in viewModelScope, the load outlives a configuration change of the activity.
        viewModel.viewModelScope.launch(Dispatchers.IO) { loadPuzzle(viewModel) }

        val text = resources.getText(viewModel.level.titleRes)
        // The index is 0-based but the title is 1-based, so index 0 is shown as "#1".
        val number = viewModel.puzzleIndex + 1
        binding.toolbar.title = "$text #$number"
    }
}
