/*
 * Keeps the views of one product offer row: an image, name, price and parcels text views, and two
 * container views, all bound from the item view when the holder is created.
 */
package com.brasanor.mlapp.features.products.promotions.ui.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductOfferViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.view_root)                   public View viewRoot;
    @Bind(R.id.container)                   public View container;
    @Bind(R.id.img_product)                 public ImageView productImage;
    @Bind(R.id.txt_product_name)            public TextView nameLabel;
    @Bind(R.id.txt_product_price)           public TextView priceLabel;
    @Bind(R.id.txt_product_parcels)         public TextView priceWithParcelsLabel;

    public ProductOfferViewHolder(View itemView) {
        super(itemView);
        // After this call all six fields point at views inside itemView, so an adapter can set
        // text and images straight away.
        ButterKnife.bind(this, itemView);
    }
}
