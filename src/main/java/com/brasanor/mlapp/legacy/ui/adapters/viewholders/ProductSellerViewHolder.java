/*
 * A seller row whose buy button posts a buy event built from a fixed string, the product id given
 * at construction, and the id of the view model stored as the button's tag.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSellerItemViewModel;
import com.brasanor.mlapp.legacy.events.OnBuyClicked;

import de.greenrobot.event.EventBus;

public class ProductSellerViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.label_seller_name) public TextView labelSellerName;
    @Bind(R.id.label_price) public TextView labelPrice;
    @Bind(R.id.label_instalment_price) public TextView labelInstalmentPrice;
    @Bind(R.id.view_button_buy) public View buttonBuy;
    @Bind(R.id.container_seller) public View containerSeller;

    /**
     * productId is captured once for the holder's lifetime, while the seller comes from the tag,
     * which can change each time the row is filled.
     */
    public ProductSellerViewHolder(View itemView, final String productId) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        buttonBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is read from the clicked view, which is buttonBuy; it must hold a
                // ProductDetailsSellerItemViewModel when the click happens, since a missing tag or
                // another type makes the cast or the id() call throw.
                EventBus.getDefault().post(new OnBuyClicked("visão geral", productId, ((ProductDetailsSellerItemViewModel)view.getTag()).id()));
            }
        });
    }

}
