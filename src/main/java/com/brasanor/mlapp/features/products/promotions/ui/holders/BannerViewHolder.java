/*
 * Holds the views of one banner row in a RecyclerView, and ButterKnife fills them as soon as the
 * holder is built.
 */
package com.brasanor.mlapp.features.products.promotions.ui.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.container) public View container;
    @Bind(R.id.img_banner) public ImageView banner;

    public BannerViewHolder(View itemView) {
        super(itemView);
        // Binding here sets container and banner before any caller can read them, and a layout
        // lacking either id fails at this point.
        ButterKnife.bind(this, itemView);
    }
}
