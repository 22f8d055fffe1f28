/*
 * Holds the see-other-sellers label and its container for an options-label row, binding both in
 * the constructor; unlike the all-sellers row it attaches no click handler.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductDetailsOptionsLabelViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.label_see_other_seller) public TextView labelSeeOtherSellers;
    @Bind(R.id.container_label_more_sellers) public View containerMoreSellers;

    public ProductDetailsOptionsLabelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
