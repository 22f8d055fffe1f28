/*
 * Builds the rows of a product suggestion list, each showing name, reference, price, image,
 * rating, a favourite heart and a selection checkbox. getView fills one row per product and reuses
 * row views through a ProductViewHolder kept in the view's tag. The holder's checkbox listener and
 * getView both read and write one shared map from product id to checked state, and
 * verifyProductSelected later answers from that map. The first row is labelled as the suggestion,
 * and its checkbox is disabled. Tapping the heart toggles the product's favourite flag, posts an
 * OnFavoriteButtonClicked event and sends two analytics events.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import java.util.HashMap;
import java.util.List;

public class ProductSuggestionListAdapter extends ArrayAdapter<Product> {

    private List<Product> products;
    private Context context;
    /**
     * Checked state per product id. The constructor seeds every product with false, so products
     * with duplicate ids share one entry.
     */
    private HashMap<String, Boolean> dicChecked;

    public ProductSuggestionListAdapter(Context context, List<Product> products) {
        // The superclass gets no list, so its own item store stays empty. Without the getItem and
        // getCount overrides below, the list would show zero rows.
        super(context, R.layout.suggestion_item);
        this.products = products;
        this.context = context;

        //colocada para inicializar
        this.dicChecked = new HashMap<String, Boolean>();
        for (Product p: products){
            this.dicChecked.put(p.getId(), false);
        }

    }

    @Override
    public Product getItem(int position) {
        return this.products.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(context);
        final ProductSuggestionListAdapter.ProductViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.suggestion_item, parent, false);
            holder = new ProductSuggestionListAdapter.ProductViewHolder(convertView);
            holder.imageFavorite.setOnClickListener(new OnHeartClickListener());
            convertView.setTag(holder);
        } else {
            holder = (ProductSuggestionListAdapter.ProductViewHolder) convertView.getTag();
        }
        Product product = products.get(position);
        holder.textName.setText(product.getTitle());
        holder.textReference.setText(product.getReference());
        // Shows the cash price and the cash label only when the cash price is lower. For example,
        // price 100 and cash price 90 shows 90 with textCash visible, while equal prices show the
        // list price and hide the label.
        if (product.getCashPrice()<product.getPrice()) {
            holder.textPrice.setText(Utils.getCurrencyNumberFormat(product.getCashPrice()));
            holder.textCash.setVisibility(View.VISIBLE);
        } else {
            holder.textPrice.setText(Utils.getCurrencyNumberFormat(product.getPrice()));
            holder.textCash.setVisibility(View.GONE);
        }

        // The heart listener reads this position back to find the tapped product, so it must be
        // refreshed on every bind of a recycled row.
        holder.imageFavorite.setTag(position);
        // Only the first seven characters of the id are used for the wishlist lookup; an id
        // shorter than seven characters makes substring throw.
        String productId = product.getId().substring(0, 7);
        if(WishlistManager.instance().hasProduct(productId)) {
            Drawable imageFullHeart = Utils.changeIconColor(context, R.drawable.action_favorite, R.color.cerise_1);
            holder.imageFavorite.setImageDrawable(imageFullHeart);
        } else {
            holder.imageFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite));
        }
        if (product.getImage()!=null) {
            String imageDimensions = Utils.dimensionForImageURL(context.getResources(), R.dimen.width_img_grid, R.dimen.height_img_grid);
            // The URL joins the image path, a size segment derived from the grid width and height
            // dimensions, and the file name, separated by slashes.
            String imageURL = product.getImagePath() + "/" + imageDimensions + "/" + product.getImage();
            Picasso.with(getContext())
                    .load(imageURL)
                    .fit()
                    .centerInside()
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.img_placeholder_grid)
                    .error(R.drawable.img_placeholder_grid)
                    .into(holder.imageProduct);
        }

        // A null or non-positive score hides the bar with INVISIBLE, which keeps its space in the
        // row.
        if (product.getReviewScore()!=null && product.getReviewScore()>0) {
            holder.ratingBar.setRating(product.getReviewScore());
            holder.ratingBar.setVisibility(View.VISIBLE);
        } else {
            holder.ratingBar.setVisibility(View.INVISIBLE);
        }

        //checkbox seleção
        holder.checkBox.setTag(product.getId());

        //deixar o primeiro produto (o focado inicialmente) e desabilitado e marcado
        if (position == 0) {
            holder.labelSuggestion.setVisibility(View.VISIBLE);
            holder.checkBox.setEnabled(false);
            // When this changes the box, the listener stores true for the first product, and the
            // map lookup below reads that value back.
            holder.checkBox.setChecked(true);

        } else {
            holder.labelSuggestion.setVisibility(View.GONE);
            holder.checkBox.setEnabled(true);
        }

        //manter as checkbox de acordo com o que ja foi clicado antes
        if (dicChecked.containsKey(product.getId())) {
            holder.checkBox.setChecked(dicChecked.get(product.getId()));
        } else {
            dicChecked.put(product.getId(), false);
            holder.checkBox.setChecked(false);

        }

        return convertView;
    }

    @Override
    public int getCount() {
        return this.products.size();
    }

    public class ProductViewHolder {
        @Bind(R.id.image_product)
        ImageView imageProduct;
        @Bind(R.id.image_favorite)
        ImageView imageFavorite;
        @Bind(R.id.text_prod_name)
        TextView textName;
        @Bind(R.id.text_prod_reference)
        TextView textReference;
        @Bind(R.id.text_price)
        TextView textPrice;
        @Bind(R.id.text_cash)
        TextView textCash;
        @Bind(R.id.rating_bar)
        RatingBar ratingBar;
        @Bind(R.id.checkbox)
        CheckBox checkBox;
        @Bind(R.id.label_suggestion)
        AppCompatTextView labelSuggestion;


        public ProductViewHolder(View view) {
            ButterKnife.bind(this, view);


            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                    if (v.getTag()!=null) {
                        String id = v.getTag().toString();
                        // Only ids already in the map are updated; a tag for an unknown product
                        // leaves the map unchanged.
                        if (dicChecked.containsKey(id)) {
                            dicChecked.put(id , isChecked);
                        }
                    }
                }
            });
        }
    }

    private class OnHeartClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // The tag holds the row position set in getView, boxed as an Integer and unboxed here.
            int positionChecked = (int)v.getTag();
            Product p = getItem(positionChecked);
            trackBookmarked(p);
            ImageView heartImage = (ImageView) v;
            Drawable imageFullHeart;
            // The toggle follows the product's own favourite flag, while getView picks the heart
            // icon from WishlistManager. The posted event carries the new state to subscribers on
            // the default bus.
            if(p.isFavorite()) {
                p.setFavorite(false);
                EventBus.getDefault().post(new OnFavoriteButtonClicked(p, false));
                heartImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite));
            } else {
                p.setFavorite(true);
                EventBus.getDefault().post(new OnFavoriteButtonClicked(p, true));
                imageFullHeart = Utils.changeIconColor(context, R.drawable.action_favorite, R.color.cerise_1);
                heartImage.setImageDrawable(imageFullHeart);
            }
        }
    }

    /**
     * @param productId id do produto a verificar
     * @return se o produto está selecionado
     */
    public boolean verifyProductSelected (String productId){
        // The containsKey check means an unknown id answers false instead of unboxing a missing
        // entry.
        if(dicChecked.containsKey(productId)){
            return dicChecked.get(productId);
        } else {
            return false;
        }

    }

    private void trackBookmarked(Product p) {
        // The label joins id and title with an underscore, so id A1 and title Lamp give A1_Lamp.
        // The custom event is tagged with the fixed origin details_crosselling.
        String label = p.getId()+"_"+p.getTitle();
        TrackerManager.getInstance().trackEvent(getContext(),
                "Lista de Produtos",
                "favoritar", label);

        BookmarkedEvent event = new BookmarkedEvent("details_crosselling");
        event.addProduct(p);
        TrackerManager.getInstance().trackCustom(getContext(), event);
    }
}
