/*
 * Keeps a row's view together with the adapter that created it, which binding reads state from.
 */
package app.main.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PuzzleViewHolder extends RecyclerView.ViewHolder {
    public final PuzzleListAdapter adapter;

    public PuzzleViewHolder(PuzzleListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
