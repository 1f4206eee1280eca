package app.main.ui;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplies an object from the fragment's activity. Kind 0 returns its ViewModelStore, so
 * view models are shared with the activity. Any other kind returns its default view model
 * factory.
 */
public final class ActivityStoreProvider extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final PuzzleListFragment fragment;

    public ActivityStoreProvider(PuzzleListFragment fragment, int kind) {
        super(0);

        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                // requireActivity() throws if the fragment is not attached, so invoke() must only run
                // after attachment.
                return fragment.requireActivity().getViewModelStore();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
