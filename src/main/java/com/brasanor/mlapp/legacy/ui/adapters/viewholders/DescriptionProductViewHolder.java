/*
 * Holds the single description TextView of a row; the constructor's Butter Knife binding fills the
 * public field, so it is non-null once construction ends.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class DescriptionProductViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.label_description)
    public TextView labelDescription;

    public DescriptionProductViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
