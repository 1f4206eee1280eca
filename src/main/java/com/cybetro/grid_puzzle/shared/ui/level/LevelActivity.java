/*
 * Runs one puzzle level screen. It builds the binding from the inflated layout, reads a difficulty
 * index from the launching intent, and gets a LevelViewModel for that DifficultyLevel through a
 * factory. It then titles the toolbar and commits a LevelGridFragment. The view model exists
 * before the fragment transaction is committed. Both bottom buttons get insets listeners, and the
 * options button gets a click listener. Every onResume clears the navigation FAB's click listener
 * and launches CollectStateCoroutine on the IO dispatcher within the activity's lifecycle scope.
 */
package com.cybetro.grid_puzzle.shared.ui.level;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.cybetro.grid_puzzle.shared.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.ui.MenuActivity;

import databinding.ActivityLevelBinding;

import level.DifficultyLevel;

public final class LevelActivity extends MenuActivity implements LevelHost, OptionsMenuHost {

    /**
     * Both fields are assigned in onCreate and are null before it runs.
     */
    public ActivityLevelBinding levelBinding;
    public LevelViewModel levelViewModel;

    /**
     * Fallback index used when the intent carries no "difficulty_level" extra.
     */
    public static final int DEFAULT_ID = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Activity Startup
        super.onCreate(savedInstanceState);

        // View / Binding Init
        View view = getLayoutInflater().inflate(R.layout.activity_level, null, false);
        // A missing view fails fast with a NullPointerException naming its resource id, as in
        // generated binding code.
        MaterialButton optionsButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.level_options_button);
        if (optionsButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.level_options_button)));
        }
        FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.level_fragment_container);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.level_fragment_container)));
        }
        ExtendedFloatingActionButton levelNavigationFab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.level_navigation_fab);
        if (levelNavigationFab == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.level_navigation_fab)));
        }
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.level_toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.level_toolbar)));
        }
        // The layout's root must be a CoordinatorLayout, or this cast throws.
        CoordinatorLayout root = (CoordinatorLayout) view;
        levelBinding = new ActivityLevelBinding(root, optionsButton, fragmentContainer, levelNavigationFab, toolbar);
        setContentView(root);

        // Toolbar Init
        setSupportActionBar(levelBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Fetch Level Info
        int levelIndex = getIntent().getIntExtra("difficulty_level", DEFAULT_ID);
        // A missing "difficulty_level" extra selects entry 0. The value is used as a position in
        // DifficultyLevel.entries, so it must be in range.
        DifficultyLevel level = DifficultyLevel.entries.get(levelIndex);

        // View Model Init
        LevelViewModelFactory viewModelFactory = new LevelViewModelFactory(level);
        // The store belongs to the activity and androidx keeps it across configuration changes.
        // The factory carries the selected level.
        levelViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(LevelViewModel.class);

        // Update Title With Difficulty
        if (getSupportActionBar() != null) {
            // The title comes from the same level the view model was built with, so the two
            // always match.
            getSupportActionBar().setTitle(getResources().getString(level.titleRes));
        }

        // Fragment Init
        LevelGridFragment fragment = new LevelGridFragment();
        // commit schedules the transaction, so the fragment attaches after onCreate returns, not
        // during this call.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.level_fragment_container, fragment);
        fragmentTransaction.commit();

        // Listener Init
        // Both buttons get a BottomButtonInsetsListener, told apart by the second argument: 0 for
        // navigation, 1 for options.
        ViewCompat.setOnApplyWindowInsetsListener(levelBinding.levelNavigationFab, new BottomButtonInsetsListener(this, 0));
        ViewCompat.setOnApplyWindowInsetsListener(levelBinding.optionsButton, new BottomButtonInsetsListener(this, 1));

        // Options Button Click
        levelBinding.optionsButton.setOnClickListener(new OptionsButtonClickListener(7, this));

    }

    /**
     * The action bar's home (up) item closes this activity instead of navigating to a parent.
     * Other items go to MenuActivity's handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * State is collected again on every resume, including the first one after onCreate and each
     * return from another screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        collectState();
    }

    /**
     * Each call launches a new coroutine, so repeated resumes can have more than one running in
     * the lifecycle scope at once. CollectStateCoroutine gets this activity and null as its
     * arguments.
     */
    public final void collectState() {

        // Clearing the listener first means a tap on the FAB does nothing until a new listener is
        // set.
        levelBinding.levelNavigationFab.setOnClickListener(null);
        // The lookup is cancelled with the activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                Dispatchers.getIO(), CoroutineStart.DEFAULT, new CollectStateCoroutine(this, null));
    }
}
