/*
 * Lists the services chosen for a product, one row per ProductServiceViewModel, showing its name
 * and its value formatted as currency. Rows are inflated from one layout, and their TextViews are
 * attached through ButterKnife in the holder constructor.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.ProductServiceViewModel;
import com.brasanor.mlapp.legacy.util.Utils;

import java.util.List;

public class ReviewProductAddonAdapter extends RecyclerView.Adapter<ReviewProductAddonAdapter.ReviewProductAddonViewHolder> {

    private Context context;
    private List<ProductServiceViewModel> selectedAddons;

    public ReviewProductAddonAdapter(Context context,
                                     List<ProductServiceViewModel> listServices) {
        this.context = context;
        // The caller's list is kept by reference, so changes to it show once the adapter is
        // notified. A null list makes getItemCount throw.
        selectedAddons = listServices;
    }

    @Override
    public ReviewProductAddonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.review_service_item, parent, false);
        return new ReviewProductAddonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewProductAddonViewHolder holder, int position) {
        ProductServiceViewModel addomItem = selectedAddons.get(position);

        holder.title.setText(addomItem.nameService());
        holder.price.setText(Utils.getCurrencyNumberFormat(addomItem.valueService()));
    }

    @Override
    public int getItemCount() {
        return selectedAddons.size();
    }

    class ReviewProductAddonViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.service_title)
        TextView title;

        @Bind(R.id.service_price)
        TextView price;

        public ReviewProductAddonViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means title and price are set before any onBindViewHolder
            // call uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
