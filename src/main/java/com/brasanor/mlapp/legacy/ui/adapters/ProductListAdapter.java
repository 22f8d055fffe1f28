/*
 * Shows products as list rows, one product per recycled row view, with a heart that toggles a
 * product's favorite state. getView inflates or reuses a row, keeps its ProductViewHolder in the
 * view tag, and fills name, reference, price, heart, image, rating, color marker and availability
 * from the product. The heart's tag holds the row position, which OnHeartClickListener reads to
 * find the product and post its new favorite state on the EventBus. The caller's list is kept by
 * reference and is the only data source.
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
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.events.OnFavoriteButtonClicked;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.legacy.util.Utils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProductListAdapter extends ArrayAdapter<Product> {

    private List<Product> products;
    private Context context;

    public ProductListAdapter(Context context, List<Product> products) {
        // ArrayAdapter receives only the layout id, so its own item store stays empty; getCount
        // and getItem read products instead.
        super(context, R.layout.product_list_item);
        this.products = products;
        this.context = context;
    }

    @Override
    public Product getItem(int position) {
        // Unlike the grid adapter there is no range check, so a position outside the list throws
        // IndexOutOfBoundsException from List.get.
        return products.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ProductViewHolder holder;
        // Holder and heart listener are created only for a new row; a recycled row reuses them
        // from its tag, so each view's state below is set again on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_list_item, parent, false);
            holder = new ProductViewHolder(convertView);
            holder.imageFavorite.setOnClickListener(new OnHeartClickListener());

            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        Product product = products.get(position);

        holder.textName.setText(product.getTitle());
        holder.textReference.setText(product.getReference());
        holder.textPrice.setText(Utils.getCurrencyNumberFormat(product.getPrice()));

        // Rewritten on every bind because a recycled heart may last have shown another product;
        // the click listener reads this tag.
        holder.imageFavorite.setTag(Integer.valueOf(position));
        // The lookup uses the first seven characters of the id, so an id shorter than seven throws
        // from substring; the result is stored on the product so the click toggle starts from the
        // wishlist state.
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
        // Path, size segment and file name are joined with slashes: "p", "d" and "a.jpg" give
        // "p/d/a.jpg".
        String imageURL = (product.getImagePath() + "/" + imageDimensions + "/" + product.getImage());
        Picasso.with(getContext()).load(imageURL).fit().centerInside().config(Bitmap.Config.RGB_565).
                error(R.drawable.img_placeholder_grid).into(holder.imageProduct);

        // A null or zero score removes the bar with GONE, so it takes no space in the row.
        if (product.getReviewScore()!= null && product.getReviewScore()> 0) {
            holder.ratingBar.setRating(product.getReviewScore());
            holder.ratingBar.setVisibility(View.VISIBLE);
        } else {
            holder.ratingBar.setVisibility(View.GONE);
        }

        // The color marker shows only when there are at least two color descriptions; a null
        // variant set or null description list hides it.
        holder.imageColors.setVisibility(product.getAllVariants() != null
                && product.getAllVariants().getColorsDescriptions() != null
                && product.getAllVariants().getColorsDescriptions().size() > 1 ? View.VISIBLE : View.GONE);

        // Sold out or stock status 3 both mean unavailable; every affected view's visibility is
        // set in each branch so a recycled row does not keep the last product's state.
        if (!product.isSoldOut() && product.getStockStatus() != 3) {

            holder.textUnavailable.setVisibility(View.GONE);

            holder.textPrice.setVisibility(View.VISIBLE);

            // Installments appear only above one payment: quantity 3 gives "3x de " followed by
            // the formatted installment price.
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
        @Bind(R.id.text_prod_reference) TextView textReference;
        @Bind(R.id.text_price) TextView textPrice;
        @Bind(R.id.image_product) ImageView imageProduct;
        @Bind(R.id.image_favorite)ImageView imageFavorite;
        @Bind(R.id.rating_bar)RatingBar ratingBar;
        @Bind(R.id.text_parcel_price) TextView textParcelPrice;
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
            ImageView heartImage = (ImageView) v;

            // No analytics are recorded here and nothing writes to WishlistManager; the new state
            // is only posted, and the next getView derives the flag from the wishlist again.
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
