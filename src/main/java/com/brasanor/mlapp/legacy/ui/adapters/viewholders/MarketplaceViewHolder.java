/*
 * Holds the seller label of one marketplace row; the constructor binds it from the item view, so
 * labelSeller is non-null once construction returns, or construction fails.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class MarketplaceViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.label_seller) public TextView labelSeller;

    public MarketplaceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
