/*
 * Lists one product's sellers, showing each seller's name, price and instalment terms. Each holder
 * receives the product id when it is created. At bind time the buy button carries the seller model
 * as its tag, so the holder's click handling can read which offer was chosen.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSellerItemViewModel;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.ProductSellerViewHolder;
import com.brasanor.mlapp.legacy.util.Utils;

import java.util.List;

/**
 * Every seller's offer of one product, each with its buy button (the holder posts the click).
 */
public class ProductSellersAdapter extends RecyclerView.Adapter<ProductSellerViewHolder> {

    private Context context;
    private List<ProductDetailsSellerItemViewModel> sellers;
    /**
     * The same id goes to every holder, because all rows belong to one product.
     */
    private String productId;

    public ProductSellersAdapter(Context context, List<ProductDetailsSellerItemViewModel> sellers, String productId) {
        this.context = context;
        this.sellers = sellers;
        this.productId = productId;
    }

    @Override
    public ProductSellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_seller, parent, false);
        // The product id is fixed at creation, so a recycled holder never needs it rebound.
        return new ProductSellerViewHolder(view, productId);
    }

    @Override
    public void onBindViewHolder(ProductSellerViewHolder holder, int position) {
        ProductDetailsSellerItemViewModel seller = sellers.get(position);

        holder.labelSellerName.setText(seller.description());
        holder.labelPrice.setText(Utils.getCurrencyNumberFormat(seller.priceTo()));
        // Renders as the formatted amount, then " em ", then the count and "x". For 10 instalments
        // this ends in "em 10x".
        holder.labelInstalmentPrice.setText(Utils.getCurrencyNumberFormat(seller.installmentAmount()) + " em "
                + seller.installmentQuantity() + "x");
        // The tag is rebound on every bind so that a recycled button always refers to the seller
        // now shown.
        holder.buttonBuy.setTag(seller);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return sellers == null ? 0 : sellers.size();
    }
}
