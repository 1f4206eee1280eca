package app.main.ui;

import androidx.lifecycle.a0_2;
import i5.i;

/**
 * Lazily supplies an object from the fragment's activity. Kind 0 returns its ViewModelStore, so
 * view models are shared with the activity. Any other kind returns p().
 */
public final class ActivityStoreProvider extends i implements h5.a_2 {
    public final int kind;
    public final PuzzleListFragment fragment;

    public ActivityStoreProvider(PuzzleListFragment fragment, int kind) {
        super(0);

        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch(kind) {
            case 0:
                // requireActivity() throws if the fragment is not attached, so a() must only run
                // after attachment.
                c.j activity = fragment.requireActivity();
                i5.h_2.d(activity, "requireActivity()");

                a0_2 viewModelStore = activity.getViewModelStore();
                i5.h_2.d(viewModelStore, "requireActivity().viewModelStore");

                return viewModelStore;
            default:
                c.j activity_ = fragment.requireActivity();
                i5.h_2.d(activity_, "requireActivity()");

                return activity_.p();
        }
    }
}
