package com.cybetro.grid_puzzle.shared.ui.main.view;

import com.cybetro.grid_puzzle.shared.R;

/**
 * The attributes ProgressBarButton reads, by position: 0 text, 1 stroke colour, 2 icon (unread),
 * 3 finished fill, 4 started fill, 5 text colour (declared in that order in attrs.xml).
 */
public final class ProgressStyleable {
    public static final int[] PROGRESS_BAR_BUTTON = R.styleable.ProgressBarButton;

    private ProgressStyleable() {
    }
}
