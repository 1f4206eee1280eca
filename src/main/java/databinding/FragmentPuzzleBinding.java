/*
 * Inflates the puzzle fragment's layout and keeps its root and the grid view found in it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybetro.grid_puzzle.star_battle.R;
import com.cybetro.grid_puzzle.star_battle.ui.puzzle.view.RaltaRixView;

/** View binding of layout fragment_puzzle. */
public final class FragmentPuzzleBinding {
    private final View rootView;
    public final RaltaRixView raltaRixView;

    private FragmentPuzzleBinding(View rootView, RaltaRixView raltaRixView) {
        this.rootView = rootView;
        this.raltaRixView = raltaRixView;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentPuzzleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent gives the root its layout params, but false leaves it unattached, so the
        // fragment manager can add it to the container later.
        View root = inflater.inflate(R.layout.fragment_puzzle, parent, false);
        // A layout without this id leaves raltaRixView null.
        return new FragmentPuzzleBinding(root, root.findViewById(R.id.raltaRixView));
    }
}
