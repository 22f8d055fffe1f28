/*
 * Wraps a footer row view for a RecyclerView adapter, keeping no fields and binding nothing beyond
 * the item view.
 */
package com.brasanor.mlapp.features.products.promotions.ui.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardViewFooterViewHolder extends RecyclerView.ViewHolder {

    public CardViewFooterViewHolder(View itemView) {
        super(itemView);
    }
}
