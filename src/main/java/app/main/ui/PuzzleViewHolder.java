package app.main.ui;

import android.view.View;

import x0.X_2;

/**
 * Keeps its adapter so binding reads the list and flags through the holder.
 */
public final class PuzzleViewHolder extends X_2 {
    public final PuzzleListAdapter adapter;
    public final View itemView;

    public PuzzleViewHolder(PuzzleListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
    }

}
