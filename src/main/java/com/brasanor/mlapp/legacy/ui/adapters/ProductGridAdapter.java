/*
 * Shows products as grid cells, one product per recycled cell view, and lets the user toggle a
 * product's favorite heart. getView inflates or reuses a cell, keeps its ProductViewHolder in the
 * view tag, and fills it from the product at that position. The heart's tag carries that position,
 * which OnHeartClickListener reads back to find the product, record analytics and post the new
 * favorite state on the EventBus. The caller's list is kept by reference and is the only data
 * source.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.BookmarkedEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.events.OnFavoriteButtonClicked;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.legacy.util.Utils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProductGridAdapter extends ArrayAdapter<Product> {

    private List<Product> products;

    private Context context;

    public ProductGridAdapter(Context context, List<Product> products) {
        // Only the layout id is handed to ArrayAdapter, so its own item store stays empty;
        // getCount and getItem are overridden to read products instead.
        super(context, R.layout.product_grid_item);

        this.products = products;
        this.context = context;
    }

    @Override
    public Product getItem(int position) {
        // A position at or past the end gives null instead of throwing; with three products,
        // position 3 returns null.
        return position < products.size() ? products.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ProductViewHolder holder;
        // A new cell gets its holder and heart listener once; a recycled cell reuses both from its
        // tag, so every view state below must be set again on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_grid_item, parent, false);
            holder = new ProductViewHolder(convertView);
            holder.imageFavorite.setOnClickListener(new OnHeartClickListener());

            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        Product product = products.get(position);

        holder.textName.setText(product.getTitle());
        holder.textPrice.setText(Utils.getCurrencyNumberFormat(product.getPrice()));

        // Rewritten on every bind because a recycled heart may last have shown another product;
        // the click listener relies on this tag.
        holder.imageFavorite.setTag(Integer.valueOf(position));
        // The wishlist lookup uses the first seven characters of the id, so the id must be at
        // least seven long or substring throws; the result is copied onto the product so a click
        // toggles from the stored state.
        if (WishlistManager.instance().hasProduct(product.getId().substring(0, 7))) {
            product.setFavorite(true);
            Drawable imageFullHeart = Utils.changeIconColor(context,
                    R.drawable.action_favorite, R.color.cerise_1);
            holder.imageFavorite.setImageDrawable(imageFullHeart);
        } else {
            product.setFavorite(false);
            holder.imageFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite));
        }

        String imageDimensions = Utils.dimensionForImageURL(context.getResources(), R.dimen.width_img_grid, R.dimen.height_img_grid);
        // Joins path, size segment and file name with slashes: path "p", size "d" and image
        // "a.jpg" give "p/d/a.jpg".
        String imageURL = (product.getImagePath() + "/" + imageDimensions + "/" + product.getImage());
        Picasso.with(getContext()).load(imageURL).fit().centerInside().config(Bitmap.Config.RGB_565).
                error(R.drawable.img_placeholder_grid).into(holder.imageProduct);

        // A null or zero score hides the bar with INVISIBLE, which keeps its space in the cell
        // layout.
        if (product.getReviewScore() != null && product.getReviewScore() > 0) {
            holder.ratingBar.setRating(product.getReviewScore());
            holder.ratingBar.setVisibility(View.VISIBLE);
        } else {
            holder.ratingBar.setVisibility(View.INVISIBLE);
        }

        // available to buy
        if (!product.isSoldOut() && product.getStockStatus() != 3) {
            holder.textUnavailable.setVisibility(View.GONE);

            holder.textPrice.setVisibility(View.VISIBLE);

            // Installments show only for more than one payment: quantity 10 gives "10x de "
            // followed by the formatted installment price.
            if (product.getInstallmentQuantity() > 1) {
                String parcelLabel = product.getInstallmentQuantity()
                        + "x de " + Utils.getCurrencyNumberFormat(product.getInstallmentPrice());
                holder.textParcelPrice.setText(parcelLabel);
                holder.textParcelPrice.setVisibility(View.VISIBLE);
            } else {
                holder.textParcelPrice.setVisibility(View.GONE);
            }

        } else {
            // Not available to buy
            holder.textUnavailable.setVisibility(View.VISIBLE);
            holder.textParcelPrice.setVisibility(View.GONE);
            holder.textPrice.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ProductViewHolder {
        @Bind(R.id.text_prod_name) TextView textName;
        @Bind(R.id.text_price) TextView textPrice;
        @Bind(R.id.text_parcel_price) TextView textParcelPrice;
        @Bind(R.id.image_product) ImageView imageProduct;
        @Bind(R.id.rating_bar) RatingBar ratingBar;
        @Bind(R.id.image_favorite) ImageView imageFavorite;
        @Bind(R.id.more_colors) ImageView imageColors;
        @Bind(R.id.text_unavailable) TextView textUnavailable;

        public ProductViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return products.size();
    }

    private class OnHeartClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int positionChecked = (Integer) v.getTag();
            Product p = getItem(positionChecked);
            // Both tracking calls run on every click, whether the product is being added or
            // removed; the label is the id and title joined by an underscore, e.g. "123_Shirt".
            final String label = p.getId() + "_" + p.getTitle();
            TrackerManager.getInstance().trackEvent(getContext(), "Lista de Produtos", "favoritar", label);
            // send event to custom
            BookmarkedEvent event = new BookmarkedEvent("products_list");
            event.addProduct(p);
            TrackerManager.getInstance().trackCustom(getContext(), event);

            ImageView heartImage = (ImageView) v;

            // Nothing here writes to WishlistManager; the new state is only posted, and the next
            // getView derives the flag from the wishlist again.
            if (p.isFavorite()) {
                p.setFavorite(false);
                EventBus.getDefault().post(new OnFavoriteButtonClicked(p, false));
                heartImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite));
            } else {
                p.setFavorite(true);
                EventBus.getDefault().post(new OnFavoriteButtonClicked(p, true));
                Drawable imageFullHeart = Utils.changeIconColor(context, R.drawable.action_favorite, R.color.cerise_1);
                heartImage.setImageDrawable(imageFullHeart);
            }
        }
    }
}
