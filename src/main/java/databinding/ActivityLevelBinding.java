/*
 * Holds the level screen's root, toolbar, options button, navigation button and fragment container
 * as final fields. The caller finds the views and passes them to the constructor, and each field
 * keeps whatever was passed, null included. Nothing is inflated here.
 */
package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import android.widget.FrameLayout;

/**
 * The views of the level screen's layout (activity_level), looked up by LevelActivity.
 */
public final class ActivityLevelBinding {
    public final CoordinatorLayout root;
    public final MaterialButton optionsButton;
    public final FrameLayout fragmentContainer;
    public final ExtendedFloatingActionButton levelNavigationFab;
    public final MaterialToolbar toolbar;

    public ActivityLevelBinding(CoordinatorLayout root, MaterialButton optionsButton, FrameLayout fragmentContainer,
            ExtendedFloatingActionButton levelNavigationFab, MaterialToolbar toolbar) {
        this.root = root;
        this.optionsButton = optionsButton;
        this.fragmentContainer = fragmentContainer;
        this.levelNavigationFab = levelNavigationFab;
        this.toolbar = toolbar;
    }
}
