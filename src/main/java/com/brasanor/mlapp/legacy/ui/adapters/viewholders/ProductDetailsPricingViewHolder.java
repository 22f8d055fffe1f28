/*
 * Holds up to six price labels for a product-details pricing row; each is marked nullable and
 * bound as optional, so the holder fits layouts that include only some of these ids, and code that
 * fills it must null-check every field before use.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductDetailsPricingViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @Bind(R.id.label_cash_price)
    public TextView labelCashPrice;
    @Nullable @Bind(R.id.label_from) public TextView labelFrom;
    @Nullable @Bind(R.id.label_old_price) public TextView labelOldPrice;
    @Nullable @Bind(R.id.label_price) public TextView labelPrice;
    @Nullable @Bind(R.id.label_instalments) public TextView labelInstalments;
    @Nullable @Bind(R.id.label_instalment_price) public TextView labelInstalmentPrice;

    public ProductDetailsPricingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
