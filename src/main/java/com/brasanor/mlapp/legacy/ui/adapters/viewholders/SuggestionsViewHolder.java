/*
 * The constructor hands itemView to ButterKnife, which fills progress and recyclerView from their
 * ids; both fields are public so the binder in this package can assign them.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

/**
 * Holds the horizontal list of similar products of the product detail, with its loading bar.
 */
public class SuggestionsViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.progress_suggestions) public ProgressBar progress;
    @Bind(R.id.recycler_suggestions) public RecyclerView recyclerView;

    public SuggestionsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
