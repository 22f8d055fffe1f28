/*
 * Shows recommended products as selectable rows in a RecyclerView, each with a name, reference,
 * price, image, rating, favourite heart and checkbox. The adapter keeps a map from product id to
 * checked state that outlives recycled row views: the constructor seeds it, the holder's checkbox
 * listener writes it, onBindViewHolder restores each checkbox from it, and verifyProductSelected
 * lets callers read it. Taps on a row or a heart do not change data here. They post
 * OnProductSelected or OnFavoriteProductDetail on the default EventBus, using the Product and the
 * position stored as view tags during binding.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.BookmarkedEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableRecommendedProductViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.RecommendedProductViewModel;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.events.OnFavoriteProductDetail;
import com.brasanor.mlapp.legacy.events.OnProductSelected;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.utils.Preconditions;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class ProductSuggestionAdapter extends RecyclerView.Adapter<ProductSuggestionAdapter.ProductViewHolder> {

    private List<RecommendedProductViewModel> products;
    private Context context;
    /**
     * Holds the checked state per product id. Ids absent from the map read as unchecked in
     * verifyProductSelected, and they are added as false when first bound.
     */
    private HashMap<String, Boolean> dicChecked;

    public ProductSuggestionAdapter(Context context, List<RecommendedProductViewModel> recomendedProducts) {
        products = recomendedProducts;
        this.context = context;
        dicChecked = new HashMap<>();
        // Each id starts unchecked, and duplicate ids share one entry.
        for(RecommendedProductViewModel p : recomendedProducts) {
            dicChecked.put(p.id(), false);
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.suggestion_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // A new listener is set on each bind. It finds its product through the position tag set
        // below, so that tag must stay in step with the row.
        holder.imageFavorite.setOnClickListener(new OnHeartClickListener());

        RecommendedProductViewModel product = products.get(position);

        holder.textName.setText(product.title());
        holder.textReference.setText(product.reference());

        // The lower cash price is shown, with the cash label, when it is below the list price. For
        // example, price 100 and cashPrice 90 show 90 with textCash visible, while equal prices
        // show the list price and hide the label.
        if (product.cashPrice() < product.price()) {
            holder.textPrice.setText(Utils.getCurrencyNumberFormat(product.cashPrice().floatValue()));
            holder.textCash.setVisibility(View.VISIBLE);
        } else {
            holder.textPrice.setText(Utils.getCurrencyNumberFormat(product.price().floatValue()));
            holder.textCash.setVisibility(View.GONE);
        }

        holder.imageFavorite.setTag(position);

        // The container's click listener opens the product carried by this tag.
        Product selected = new Product();
        selected.setId(product.id());
        holder.containerSuggestionItem.setTag(selected);

        // Wishlist entries are looked up by the first seven characters of the id, so ids must be
        // at least seven characters long.
        if (WishlistManager.instance().hasProduct(product.id().substring(0, 7))) {
            Drawable imageFullHeart = Utils.changeIconColor(context, R.drawable.action_favorite, R.color.cerise_1);
            holder.imageFavorite.setImageDrawable(imageFullHeart);
        } else {
            holder.imageFavorite.setImageResource(R.drawable.favorite);
        }

        if (product.image() != null) {

            String imageDimensions = Utils.dimensionForImageURL(context.getResources(), R.dimen.width_img_grid, R.dimen.height_img_grid);
            String imageURL;
            // Without a complete URL the path is built from parts: imagePath "p", dimension string
            // D and image "a.jpg" give "p/D/a.jpg". Otherwise the "{w}x{h}" placeholder in the
            // complete URL is replaced by the grid dimensions.
            if (Preconditions.isNullOrEmpty(product.completeImageUrl())) {
                imageURL = product.imagePath() + "/" + imageDimensions + "/" + product.image();
            } else {
                imageURL = product.completeImageUrl().replace("{w}x{h}", imageDimensions);
            }
            // RGB_565 drops alpha and uses half the memory per pixel of ARGB_8888. The same grid
            // placeholder covers both loading and failure.
            Picasso.with(context)
                    .load(imageURL)
                    .fit().centerInside()
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.img_placeholder_grid)
                    .error(R.drawable.img_placeholder_grid)
                    .into(holder.imageProduct);
        }


        // A null or zero score hides the bar with INVISIBLE rather than GONE, so the bar keeps its
        // space in the row.
        if (product.reviewScore() != null && product.reviewScore() > 0) {
            holder.ratingBar.setRating(product.reviewScore());
            holder.ratingBar.setVisibility(View.VISIBLE);
        } else {
            holder.ratingBar.setVisibility(View.INVISIBLE);
        }

        // The tag must be set before any setChecked call here, because the holder's listener
        // writes the new state under the tag's id. Otherwise a recycled box would record the state
        // under the previous row's product.
        holder.checkBox.setTag(product.id());
        // The first row is labelled, locked and checked. If the box was unchecked,
        // setChecked(true) fires the holder's listener, which stores true for this id, so the map
        // lookup below keeps the box checked.
        if(position == 0) {
            holder.labelSuggestion.setVisibility(View.VISIBLE);
            holder.checkBox.setEnabled(false);
            holder.checkBox.setChecked(true);
        } else {
            holder.labelSuggestion.setVisibility(View.GONE);
            holder.checkBox.setEnabled(true);
        }
        // Restoring from the map overrides any state left on a recycled checkbox. Ids added to the
        // list after construction are registered here as unchecked.
        if(dicChecked.containsKey(product.id())) {
            holder.checkBox.setChecked(dicChecked.get(product.id()));
        }
        else {
            dicChecked.put(product.id(), false);
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Returns false for any id that was never seen by the constructor or by a bind.
     */
    public boolean verifyProductSelected(String productId) {
        return dicChecked.containsKey(productId) ? dicChecked.get(productId) : false;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_prod_name)
        TextView textName;
        @Bind(R.id.text_prod_reference)
        TextView textReference;
        @Bind(R.id.text_price)
        TextView textPrice;
        @Bind(R.id.image_product)
        ImageView imageProduct;
        @Bind(R.id.image_favorite)
        ImageView imageFavorite;
        @Bind(R.id.rating_bar)
        RatingBar ratingBar;
        @Bind(R.id.text_cash)
        TextView textCash;
        @Bind(R.id.checkbox)
        CheckBox checkBox;
        @Bind(R.id.label_suggestion)
        AppCompatTextView labelSuggestion;
        @Bind(R.id.container_suggestion_item)
        View containerSuggestionItem;

        public ProductViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The container's tag is the row's Product, set in onBindViewHolder.
            containerSuggestionItem.setOnClickListener(v -> {
                EventBus.getDefault().post(new OnProductSelected((Product) v.getTag(), null));
            });

            // Only ids already in the map are updated, so a box whose tag is null or unknown
            // changes nothing.
            checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                if(button.getTag() != null) {
                    String id = button.getTag().toString();
                    if(dicChecked.containsKey(id)) {
                        dicChecked.put(id, isChecked);
                    }
                }
            });
        }
    }

    private void trackBookmarked(RecommendedProductViewModel p) {
        // The label joins id and title with an underscore: id "123" and title "Lamp" give
        // "123_Lamp".
        String label = p.id() + "_" + p.title();
        TrackerManager.getInstance().trackEvent(context, "Lista de Produtos", "favoritar", label);
        new BookmarkedEvent("details_crosselling");
    }

    private class OnHeartClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is the adapter position set in onBindViewHolder, and it is read fresh on
            // each click.
            int positionChecked = (int) v.getTag();
            RecommendedProductViewModel p = products.get(positionChecked);
            boolean isFavorite = WishlistManager.instance().hasProduct(p.id().substring(0, 7));

            trackBookmarked(p);

            p = ImmutableRecommendedProductViewModel.builder().from(p).build();

            ImageView heartImage = (ImageView) v;
            // The heart is flipped optimistically from the state read before the click; the event
            // carries the new state, !isFavorite.
            if (isFavorite) {
                heartImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite));
            } else {
                Drawable imageFullHeart = Utils.changeIconColor(context, R.drawable.action_favorite, R.color.cerise_1);
                heartImage.setImageDrawable(imageFullHeart);
            }

            // The listener does not touch WishlistManager itself. It only posts the event with the
            // new state.
            EventBus.getDefault().post(new OnFavoriteProductDetail(p.id(), p.title(), p.price(), !isFavorite));
        }
    }
}
