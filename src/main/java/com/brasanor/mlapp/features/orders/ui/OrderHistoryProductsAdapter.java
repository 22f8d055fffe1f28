/*
 * Lists one order's product image URLs as image tiles inside a detailed order row, loading each
 * one through Picasso. It keeps the list it is given and reads it on every count and bind.
 */
package com.brasanor.mlapp.features.orders.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderHistoryProductsAdapter extends
        RecyclerView.Adapter<OrderHistoryProductsAdapter
                .ProductViewHolder> {

    private Context context;
    private List<String> listProductImageUrl;

    public OrderHistoryProductsAdapter(Context context, List<String> listProductImageUrl) {
        this.context = context;
        // The list is stored as given, not copied, so it must not change while the RecyclerView
        // shows it.
        this.listProductImageUrl = listProductImageUrl;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_order_history_products, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // The same placeholder shows while the image loads and stays in place if loading fails.
        Picasso.with(context)
                .load(listProductImageUrl.get(position))
                .placeholder(R.drawable.img_placeholder_list)
                .error(R.drawable.img_placeholder_list)
                .into(holder.imageProduct);
    }

    @Override
    public int getItemCount() {
        return listProductImageUrl.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_product)
        ImageView imageProduct;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
