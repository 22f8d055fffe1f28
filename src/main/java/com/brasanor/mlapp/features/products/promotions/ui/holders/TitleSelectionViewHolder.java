/*
 * Holds one title row for a RecyclerView, with its TextView bound from the item view on
 * construction.
 */
package com.brasanor.mlapp.features.products.promotions.ui.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class TitleSelectionViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.label_title)
    public TextView labelTitle;

    public TitleSelectionViewHolder(View itemView) {
        super(itemView);
        // labelTitle is ready for use once the constructor returns.
        ButterKnife.bind(this, itemView);
    }
}
