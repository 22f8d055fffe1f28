/*
 * A product-details row whose more-sellers container, once clicked, posts a sticky event carrying
 * the row's footer view model.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSellerFooterViewModel;
import com.brasanor.mlapp.legacy.events.OnAllSellersClicked;

import de.greenrobot.event.EventBus;

public class ProductDetailsAllSellersViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.label_see_other_seller) public TextView labelSeeOtherSellers;
    @Bind(R.id.container_label_more_sellers) public View containerMoreSellers;
    /**
     * Assigned by whoever fills the row and read only when the click fires, so a recycled holder
     * sends whatever was assigned last, or null if nothing was.
     */
    public ProductDetailsSellerFooterViewModel itemViewModel;

    public ProductDetailsAllSellersViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        containerMoreSellers.setClickable(true);
        containerMoreSellers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postSticky keeps this event in EventBus after delivery, so a subscriber that
                // registers later still receives it.
                EventBus.getDefault().postSticky(new OnAllSellersClicked(itemViewModel));
            }
        });
    }
}
