/*
 * Wraps an item view for a RecyclerView row that carries no bound fields and no data.
 */
package com.brasanor.mlapp.features.products.promotions.ui.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyProductViewHolder extends RecyclerView.ViewHolder {
    public EmptyProductViewHolder(View itemView) {
        super(itemView);
    }
}
