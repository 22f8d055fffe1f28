/*
 * Subclasses supply a layout, and a setRecommendation that casts the recommendation to their own
 * type and fills the inflated views. The constructor inflates that layout straight into this
 * FrameLayout. showProductStrip sets up a horizontal RecyclerView whose adapter calls
 * bindProductCard for every card. bindProductCard wires each card to openProduct and to the
 * wishlist heart.
 */
package com.brasanor.mlapp.legacy.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailSwitchActivity;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.Recommendation;
import com.brasanor.mlapp.legacy.events.OnFavoriteButtonClicked;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.legacy.util.ImageHelper;
import com.brasanor.mlapp.legacy.util.Utils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the home "Pra você" feed, built in code by RecommendationsAdapter and given its
 * recommendation on each bind. Holds what the rows share: showing a product card (picture, title,
 * price and the wishlist heart) and opening a product's detail.
 */
public abstract class BaseRecommendationView extends FrameLayout {

    /**
     * Analytics category of every feed tap made through openProduct, and of the store row.
     */
    protected static final String TRACK_CATEGORY = "Pra Você";

    public BaseRecommendationView(Context context) {
        super(context);
        // Full width and as tall as the content, since the view is built in code without parent
        // layout params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs inside the constructor, so a subclass's getLayoutResource is called before that
        // subclass's fields are set and must return a constant.
        LayoutInflater.from(context).inflate(getLayoutResource(), this, true);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    public abstract void setRecommendation(Recommendation recommendation);

    protected void openProduct(Product product, String trackAction) {
        // The product id is the event label and trackAction the action, so each row kind tags its
        // own taps.
        TrackerManager.getInstance().trackEvent(getContext(), TRACK_CATEGORY, trackAction, product.getId());
        getContext().startActivity(ProductDetailSwitchActivity.launchIntent(getContext(), product, null));
    }

    /**
     * Fills a product card (item_recommendation_product) and makes it open the product; the heart
     * follows the wishlist and toggles it through OnFavoriteButtonClicked.
     */
    protected void bindProductCard(View card, final Product product, final String trackAction) {
        ImageView image = (ImageView) card.findViewById(R.id.recommendation_product_image);
        TextView title = (TextView) card.findViewById(R.id.recommendation_product_title);
        TextView price = (TextView) card.findViewById(R.id.recommendation_product_price);
        final ImageView favorite = (ImageView) card.findViewById(R.id.recommendation_product_favorite);

        title.setText(product.getTitle());
        price.setText(Utils.getCurrencyNumberFormat(product.getPrice()));
        // Without an image, the card shows the empty-product drawable and makes no request.
        if (product.getImage() != null) {
            String url = ImageHelper.getImageURL(getResources(), product.getImagePath(), product.getImage(),
                    ImageHelper.IMAGE_TYPE_GRID);
            Picasso.with(getContext()).load(url).placeholder(R.drawable.img_empty_product_image).fit().centerInside().into(image);
        } else {
            image.setImageResource(R.drawable.img_empty_product_image);
        }

        // The favourite flag is recomputed from the wishlist on every bind and overwrites what the
        // product held. An id that is null or shorter than seven characters is never a favourite.
        // Otherwise only its first seven characters are looked up, so ids that share that prefix
        // share one heart state.
        product.setFavorite(product.getId() != null && product.getId().length() >= 7
                && WishlistManager.instance().hasProduct(product.getId().substring(0, 7)));
        showFavorite(favorite, product.isFavorite());
        favorite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The heart flips and redraws at once from the local flag; the new state goes out
                // on the default EventBus, and the wishlist is not touched here.
                product.setFavorite(!product.isFavorite());
                showFavorite(favorite, product.isFavorite());
                EventBus.getDefault().post(new OnFavoriteButtonClicked(product, product.isFavorite()));
            }
        });
        // Listeners are set anew on each bind, so a recycled card never opens or toggles the
        // previous product.
        card.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openProduct(product, trackAction);
            }
        });
    }

    private void showFavorite(ImageView favorite, boolean isFavorite) {
        if (isFavorite) {
            Drawable fullHeart = Utils.changeIconColor(getContext(), R.drawable.action_favorite, R.color.cerise_1);
            favorite.setImageDrawable(fullHeart);
        } else {
            favorite.setImageResource(R.drawable.favorite);
        }
    }

    /**
     * A titled horizontal strip of product cards (view_recommendation_products).
     */
    protected void showProductStrip(String title, List<Product> products, String trackAction) {
        ((TextView) findViewById(R.id.recommendation_title)).setText(title);
        RecyclerView strip = (RecyclerView) findViewById(R.id.recommendation_products);
        // The row is rebound many times: the layout manager is set only once, while each call
        // replaces the old adapter with a new one.
        if (strip.getLayoutManager() == null) {
            strip.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        strip.setAdapter(new ProductCardsAdapter(products, trackAction));
    }

    private class ProductCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Product> products;
        private final String trackAction;

        ProductCardsAdapter(List<Product> products, String trackAction) {
            // A null list gives an empty strip instead of failing in getItemCount.
            this.products = products != null ? products : new ArrayList<Product>();
            this.trackAction = trackAction;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommendation_product, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the card.
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindProductCard(holder.itemView, products.get(position), trackAction);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
