/*
 * Holds the about screen's root, toolbar and the container the about fragment goes into. The views
 * are found by the caller and passed in; nothing is inflated or looked up here.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

/** The views of layout about_activity, looked up by AboutActivity. */
public final class ActivityAboutBinding {
    public final CoordinatorLayout root;
    public final FrameLayout aboutFragmentContainer;
    public final MaterialToolbar toolbar;

    public ActivityAboutBinding(CoordinatorLayout root, FrameLayout aboutFragmentContainer, MaterialToolbar toolbar) {
        this.root = root;
        this.aboutFragmentContainer = aboutFragmentContainer;
        this.toolbar = toolbar;
    }
}
