/*
 * A product-details row showing nearby-store text and a store image; tapping the store container
 * posts a sticky store-search event with no payload.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.events.OnSearchStoreClicked;

import de.greenrobot.event.EventBus;

public class ProductDetailsStoreViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.label_near_stores) public TextView labelNearStores;
    @Bind(R.id.label_address_store) public TextView labelStoreAddress;
    @Bind(R.id.container_stores) public View containerStores;
    @Bind(R.id.img_store) public ImageView imageView;

    public ProductDetailsStoreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        containerStores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries no row data, and postSticky keeps the latest instance in
                // EventBus so a subscriber registered after the tap still receives it.
                EventBus.getDefault().postSticky(new OnSearchStoreClicked());
            }
        });
    }

}
