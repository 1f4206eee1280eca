/*
 * Keeps the puzzle screen's views: the top toolbar, the bottom bar with its action button, a
 * chronometer and a timer text, and the frame for the puzzle fragment. Everything comes in through
 * the constructor, already found.
 */
package databinding;

import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** View binding of layout activity_star_battle; RaltaRixActivity looks the views up itself. */
public final class ActivityStarBattleBinding {
    private final CoordinatorLayout rootView;
    public final BottomAppBar bar;
    public final Chronometer chronometer;
    public final FrameLayout fragment;
    public final ExtendedFloatingActionButton fab;
    public final TextView timer;
    public final MaterialToolbar toolbar;

    public ActivityStarBattleBinding(CoordinatorLayout rootView, BottomAppBar bar, Chronometer chronometer,
            FrameLayout fragment, ExtendedFloatingActionButton fab, TextView timer, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bar = bar;
        this.chronometer = chronometer;
        this.fragment = fragment;
        this.fab = fab;
        this.timer = timer;
        this.toolbar = toolbar;
    }

    /**
     * The root is private and read through this getter; every other view is a public field.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
