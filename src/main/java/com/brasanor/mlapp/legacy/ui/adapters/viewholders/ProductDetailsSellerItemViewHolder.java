/*
 * A seller row in product details whose buy view, when clicked, posts a non-sticky buy event built
 * from a fixed string plus the sku and sellerId fields.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.events.OnBuyClicked;

import de.greenrobot.event.EventBus;

public class ProductDetailsSellerItemViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.label_seller_name) public TextView labelSellerName;
    @Bind(R.id.label_price) public TextView labelPrice;
    @Bind(R.id.label_instalment_price) public TextView labelInstalments;
    @Bind(R.id.container_seller) public View containerSeller;
    @Bind(R.id.view_button_buy) View viewBuy;
    /**
     * sellerId and sku are read at click time rather than captured in the constructor, so the code
     * that fills a recycled row must assign both first; unassigned fields are sent as null.
     */
    public String sellerId;
    public String sku;

    public ProductDetailsSellerItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        viewBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // post delivers only to subscribers registered at that moment; unlike postSticky,
                // nothing is retained.
                EventBus.getDefault().post(new OnBuyClicked("visão geral", sku, sellerId));
            }
        });
    }
}
