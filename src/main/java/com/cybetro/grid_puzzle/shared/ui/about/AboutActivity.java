/*
 * Shows the about screen by inflating its layout by hand, checking that the fragment container and
 * toolbar exist, and wrapping them in an ActivityAboutBinding. The toolbar becomes the action bar
 * with an up arrow, and pressing up closes the activity. A MultiAdapter handles window insets on
 * the container, and a new AboutFragment is placed in it.
 */
package com.cybetro.grid_puzzle.shared.ui.about;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.cybetro.grid_puzzle.shared.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.adapters.MultiAdapter;

import databinding.ActivityAboutBinding;

import app.ui.ThemedActivity;

import app.ui.about.AboutFragment;

public final class AboutActivity extends ThemedActivity {

    public ActivityAboutBinding binding;

    public static final int NO_EXTRA = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Activity Startup
        super.onCreate(savedInstanceState);

        // View / Binding Init
        View view = getLayoutInflater().inflate(R.layout.about_activity, null, false);
        // The lookups follow the generated-binding pattern. A layout without this id fails at once
        // with a NullPointerException that names the resource, not later at first use.
        FrameLayout aboutFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.about_fragment_container);
        if (aboutFragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.about_fragment_container)));
        }
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.about_toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.about_toolbar)));
        }
        // The layout's top element must be a CoordinatorLayout, or this cast throws
        // ClassCastException.
        CoordinatorLayout root = (CoordinatorLayout) view;
        binding = new ActivityAboutBinding(root, aboutFragmentContainer, toolbar);
        setContentView(root);

        // Toolbar Init
        setSupportActionBar(binding.toolbar);
        // Each call to getSupportActionBar is null-checked on its own, so either flag is skipped
        // if no action bar is present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Listener Init
        ViewCompat.setOnApplyWindowInsetsListener(binding.aboutFragmentContainer, new MultiAdapter(12));

        // Fragment Init
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace, not add, so after a recreation the container holds only the new AboutFragment
        // and not a second one on top of a restored one.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.about_fragment_container, new AboutFragment());
        fragmentTransaction.commit();

    }

    // Up returns to the screen that opened this one.
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

}
