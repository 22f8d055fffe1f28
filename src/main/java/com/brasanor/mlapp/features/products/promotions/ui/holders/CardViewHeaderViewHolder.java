/*
 * Wraps a header row view for a RecyclerView, and the item view is stored only through the parent
 * constructor.
 */
package com.brasanor.mlapp.features.products.promotions.ui.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardViewHeaderViewHolder extends RecyclerView.ViewHolder {
    public CardViewHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
