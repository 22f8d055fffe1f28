/*
 * Binds each recommended product to a card with its name, formatted price, optional rating and an
 * image loaded with Picasso. The image URL is built either from the product's full URL template or
 * from its path parts, sized to the grid image dimensions. Every bind replaces the card's click
 * listener, so a tap on a recycled card opens the detail screen for the product it now shows.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.RecommendedProductViewModel;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailActivity2;
import com.brasanor.mlapp.legacy.bean.DeepLinkProductInfo;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.utils.Preconditions;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The similar products row of the product detail overview; a tap opens that product's detail.
 */
public class ProductOverviewSuggestionRecyclerAdapter extends RecyclerView.Adapter<ProductOverviewSuggestionRecyclerAdapter.SuggestionViewHolder> {

    /**
     * Used to inflate, to read the dimension resources and to start the detail activity.
     */
    private Context context;
    /**
     * May be null, which gives an empty row.
     */
    private List<RecommendedProductViewModel> products;

    public ProductOverviewSuggestionRecyclerAdapter(Context context, List<RecommendedProductViewModel> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_overview_suggestion, parent, false);
        return new SuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        RecommendedProductViewModel product = products.get(position);

        holder.textName.setText(product.title());
        // The price is converted to a float before formatting as currency, so it must not be null.
        holder.textPrice.setText(Utils.getCurrencyNumberFormat(product.price().floatValue()));

        // A null or zero score hides the stars. INVISIBLE still keeps their space, so cards with
        // and without a rating line up.
        if (product.reviewScore() != null && product.reviewScore() > 0) {
            holder.ratingBar.setRating(product.reviewScore());
            holder.ratingBar.setVisibility(View.VISIBLE);
        } else {
            holder.ratingBar.setVisibility(View.INVISIBLE);
        }

        // Builds the size segment for the image URL from the grid width and height dimension
        // resources.
        String dimensions = Utils.dimensionForImageURL(context.getResources(), R.dimen.width_img_grid, R.dimen.height_img_grid);
        // With no complete URL the path is joined as imagePath/D/image, where D is the size
        // segment. Otherwise the literal "{w}x{h}" in the complete URL is replaced by D. Given
        // "…/{w}x{h}/a.jpg", the result is "…/D/a.jpg".
        String imageURL = Preconditions.isNullOrEmpty(product.completeImageUrl())
                ? product.imagePath() + "/" + dimensions + "/" + product.image()
                : product.completeImageUrl().replace("{w}x{h}", dimensions);
        // RGB_565 stores two bytes per pixel instead of four and drops alpha. The same placeholder
        // is shown while loading and when loading fails.
        Picasso.with(context)
                .load(imageURL)
                .fit().centerInside()
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.img_placeholder_grid)
                .error(R.drawable.img_placeholder_grid)
                .into(holder.imageProduct);

        // Set on every bind so the lambda captures the product now at this position. The second
        // launchIntent argument is passed as null.
        holder.itemView.setOnClickListener(v -> context.startActivity(
                ProductDetailActivity2.launchIntent(context, null, new DeepLinkProductInfo(product.id()))));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return products == null ? 0 : products.size();
    }

    /**
     * Looks the card's views up once when the holder is created.
     */
    static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        TextView textName;
        TextView textPrice;
        ImageView imageProduct;
        RatingBar ratingBar;

        SuggestionViewHolder(View itemView) {
            super(itemView);
            textName = (TextView) itemView.findViewById(R.id.text_prod_name);
            textPrice = (TextView) itemView.findViewById(R.id.text_price);
            imageProduct = (ImageView) itemView.findViewById(R.id.image_product);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
        }
    }
}
