/*
 * Fills a list of product tiles from a caller-supplied list of Product objects. Each tile shows
 * the name, price, picture, rating, a color-variants marker, the stock state and a favorite heart.
 * getView inflates a row only when no recycled view is offered, keeps its views in a
 * ProductViewHolder stored as the view's tag, and rebinds every field on each call. During binding
 * the heart state is read from WishlistManager and written into the Product, and
 * OnHeartClickListener later flips that flag and announces the change on the default EventBus.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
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

public class ProductPictureAdapter extends ArrayAdapter<Product> {

    private List<Product> products;
    private Context context;

    /**
     * The list is kept only in the field and is not handed to the ArrayAdapter base, which is why
     * getItem and getCount are overridden to read it.
     */
    public ProductPictureAdapter(Context context, List<Product> products) {
        super(context, R.layout.product_picture_item);
        this.products = products;
        this.context = context;
    }

    @Override
    public Product getItem(int position) {
        return products.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProductViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);

        // check if the view already exists if so, no need to inflate and findViewById again!
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_picture_item, parent, false);
            holder = new ProductViewHolder(convertView);

           // One listener is attached per inflated row and stays through recycling; it finds its
           // product through the position tag that is rewritten below on every bind.
           holder.imageFavorite.setOnClickListener(new OnHeartClickListener());

            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        // Get the data item for this position
        final Product product = products.get(position);
        holder.textName.setText(product.getTitle());
        holder.textPrice.setText(Utils.getCurrencyNumberFormat(product.getPrice()));

        // Stores the current position as an Integer so OnHeartClickListener can map a tap back to
        // the product this recycled row now shows.
        holder.imageFavorite.setTag(position);

        // Only the first seven characters of the id are looked up, so an id shorter than that
        // makes substring throw. The result overwrites any favorite flag the product already had.
        if (WishlistManager.instance().hasProduct(product.getId().substring(0, 7))) {
            product.setFavorite(true);
            Drawable imageFullHeart = Utils.changeIconColor(context, R.drawable.action_favorite, R.color.cerise_1);
            holder.imageFavorite.setImageDrawable(imageFullHeart);
        } else {
            product.setFavorite(false);
            holder.imageFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite));
        }

        String imageDimensions = Utils.dimensionForImageURL(context.getResources(), R.dimen.width_img_pic, R.dimen.height_img_pic);
        // Builds a path of the form imagePath/dimensions/image, with the middle part taken from
        // the tile's width and height dimension resources.
        String imageURL = product.getImagePath() +"/"+ imageDimensions +"/"+ product.getImage();

        Picasso.with(getContext()).load(imageURL)
               .fit()
               .centerInside()
               .error(R.drawable.img_placeholder_pic)
               .into(holder.imageProduct);

        // A missing or zero score hides the stars instead of showing an empty bar.
        if (product.getReviewScore() != null && product.getReviewScore() > 0) {
            holder.ratingBar.setRating(product.getReviewScore());
            holder.ratingBar.setVisibility(View.VISIBLE);
        } else {
            holder.ratingBar.setVisibility(View.GONE);
        }

        // The marker appears only for more than one color description; a single color, or a null
        // variants object or list, hides it.
        holder.imageColors.setVisibility(product.getAllVariants() != null &&
                                         product.getAllVariants().getColorsDescriptions() != null &&
                                         product.getAllVariants().getColorsDescriptions().size() > 1 ? View.VISIBLE : View.GONE);

        holder.imageColors.setVisibility(product.getAllVariants() != null &&
                                         product.getAllVariants().getColorsDescriptions() != null &&
                                         product.getAllVariants().getColorsDescriptions().size() > 1 ? View.VISIBLE : View.GONE);

        // A sold-out product, or a stock status of 3, shows the unavailable text in place of both
        // prices. Otherwise the price is always shown and the installment line depends on the
        // installment count.
        if (product.isSoldOut() || product.getStockStatus() == 3) {
            holder.textUnavailable.setVisibility(View.VISIBLE);
            holder.textParcelPrice.setVisibility(View.GONE);
            holder.textPrice.setVisibility(View.GONE);
        } else {
            holder.textUnavailable.setVisibility(View.GONE);
            holder.textPrice.setVisibility(View.VISIBLE);
            // For example, 3 installments give the label "3x de " followed by the formatted
            // installment price, while 1 or fewer hides the line.
            if (product.getInstallmentQuantity() > 1) {
                String parcelLabel = product.getInstallmentQuantity() +"x de "+
                        Utils.getCurrencyNumberFormat(product.getInstallmentPrice());
                holder.textParcelPrice.setText(parcelLabel);
                holder.textParcelPrice.setVisibility(View.VISIBLE);
            } else {
                holder.textParcelPrice.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    public class ProductViewHolder {
        @Bind(R.id.text_prod_name)      TextView textName;
        @Bind(R.id.text_price)          TextView textPrice;
        @Bind(R.id.image_product)       ImageView imageProduct;
        @Bind(R.id.rating_bar)          RatingBar ratingBar;
        @Bind(R.id.image_favorite)      ImageView imageFavorite;
        @Bind(R.id.text_parcel_price)   TextView textParcelPrice;
        @Bind(R.id.more_colors)         ImageView imageColors;
        @Bind(R.id.text_unavailable)    TextView textUnavailable;

        public ProductViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class OnHeartClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            int positionChecked = (int) v.getTag();
            Product p = getItem(positionChecked);

            ImageView heartImage = (ImageView)v;

            // Toggles the flag kept on the Product and posts the new state. No storage is written
            // here, so the wishlist learns of the change only through whatever handles
            // OnFavoriteButtonClicked.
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
