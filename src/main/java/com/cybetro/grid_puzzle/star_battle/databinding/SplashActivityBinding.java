/*
 * Builds the splash layout and keeps its root, logo image and name text. Callers reach the views
 * through the fields instead of looking them up again.
 */
package com.cybetro.grid_puzzle.star_battle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybetro.grid_puzzle.star_battle.R;

/** View binding of layout splash_activity. */
public final class SplashActivityBinding {
    private final View rootView;
    public final ImageView splashPuzzleLogo;
    public final TextView splashPuzzleName;

    private SplashActivityBinding(View rootView, ImageView splashPuzzleLogo, TextView splashPuzzleName) {
        this.rootView = rootView;
        this.splashPuzzleLogo = splashPuzzleLogo;
        this.splashPuzzleName = splashPuzzleName;
    }

    public View getRoot() {
        return rootView;
    }

    public static SplashActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the root's own layout attributes give it no
        // layout params, and it is returned unattached.
        View root = inflater.inflate(R.layout.splash_activity, null, false);
        // findViewById returns null when an id is not in the layout, and the field then holds
        // null.
        return new SplashActivityBinding(root, root.findViewById(R.id.splash_puzzle_logo),
                root.findViewById(R.id.splash_puzzle_name));
    }
}
