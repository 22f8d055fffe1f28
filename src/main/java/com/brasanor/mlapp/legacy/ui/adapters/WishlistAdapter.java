/*
 * Feeds a RecyclerView of wishlist products, always drawing a filled heart because every listed
 * item is on the wishlist. Heart taps go to a listener passed in by the caller; it receives the
 * heart view, whose tag holds the row position. Row taps post OnWishlistItemClicked with a
 * position kept in the holder by setCurrentPosition. A product with no image is drawn as
 * unavailable, with its price, installments, colors icon and rating hidden. Otherwise each of
 * those views has its visibility set again on every bind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.events.OnWishlistItemClicked;
import com.brasanor.mlapp.legacy.util.Utils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.ProductViewHolder> {
	
    private List<Product> products;
    /**
     * Shared by every holder created by this adapter. It is the only handler for heart taps here.
     */
    private View.OnClickListener onHeartClick;
    private Context context;

	public WishlistAdapter(Context context, List<Product> items, View.OnClickListener onHeartClick){
        this.context = context;
    	products = items;
        this.onHeartClick = onHeartClick;
    }
    
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater
				.from(viewGroup.getContext())
				.inflate(R.layout.wishlist_item, viewGroup, false);

		ProductViewHolder viewHolder = new ProductViewHolder(view);
		// The caller's listener must read the position from the heart view's tag, because the
		// holder's currentPosition is private.
		viewHolder.imageFavorite.setOnClickListener(onHeartClick);

		return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder productViewHolder, int i) {
        Product item = products.get(i);
        
        productViewHolder.textName.setText(item.getTitle());
        productViewHolder.textReference.setText(item.getReference());
        
        // With, for example, 3 installments of 49.90, the text is "3x de " followed by 49.90 in
        // the currency format from Utils. A quantity of 0 hides the line.
        if(item.getInstallmentQuantity() > 0){
        	String parcelText = item.getInstallmentQuantity() + "x de " + Utils.getCurrencyNumberFormat(item.getInstallmentPrice());
        	
        	productViewHolder.textParcelPrice.setText(parcelText);
        	productViewHolder.textParcelPrice.setVisibility(View.VISIBLE);
        }else{
        	productViewHolder.textParcelPrice.setVisibility(View.GONE);
        }
	    
	    productViewHolder.textPrice.setText(Utils.getCurrencyNumberFormat(item.getPrice()));

		//definindo a tag (nesse caso o position) para ser utilizada em um eventual click 
		productViewHolder.imageFavorite.setTag(i);

		//como o produto está na wishlist, este será apresentado todo preenchido.
		Drawable imageFullHeart = Utils.changeIconColor(context, R.drawable.action_favorite, R.color.cerise_1);
		// The heart drawable is tinted on every bind rather than chosen per product.
		productViewHolder.imageFavorite.setImageDrawable(imageFullHeart);
        
        // A null image name marks the product as unavailable. This branch starts no Picasso load
        // and sets the list placeholder directly.
        if(item.getImage() == null){
	        productViewHolder.labelUnavailable.setVisibility(View.VISIBLE);
	        productViewHolder.textParcelPrice.setVisibility(View.GONE);
	        productViewHolder.textPrice.setVisibility(View.GONE);
	        productViewHolder.imageColors.setVisibility(View.GONE);
	        productViewHolder.ratingBar.setVisibility(View.GONE);
	        productViewHolder.imageProduct.setImageResource(R.drawable.img_placeholder_list);
        }else{	        
		    String dimensions = Utils.dimensionForImageURL(context.getResources(), R.dimen.width_img_list, R.dimen.height_img_list);
		    String url = item.getImagePath() + "/" + dimensions + "/" + item.getImage();
		    
		    Picasso.with(context)
		    	.load(url)
				.fit()
				.centerInside()
		    	.config(Bitmap.Config.RGB_565)
		    	.error(R.drawable.img_placeholder_list)
		    	.into(productViewHolder.imageProduct);
		    
		    productViewHolder.labelUnavailable.setVisibility(View.GONE);
		    // Every view hidden in the unavailable branch is set again here, because recycled
		    // holders keep the visibility from their earlier row.
		    productViewHolder.textParcelPrice.setVisibility(item.getInstallmentQuantity() > 0 ? View.VISIBLE : View.GONE);
		    productViewHolder.textPrice.setVisibility(View.VISIBLE);
		    // The colors icon appears only when there are at least two color descriptions. For
		    // example, 2 descriptions make it VISIBLE, while 1, none or a null variants object
		    // make it GONE.
		    productViewHolder.imageColors.setVisibility(
		    		item.getAllVariants() != null 
		    		&& item.getAllVariants().getColorsDescriptions() != null 
		    		&& item.getAllVariants().getColorsDescriptions().size() > 1 ? View.VISIBLE : View.GONE);
		    
		    // Unlike the suggestion grid, a missing or zero score uses GONE, so the row collapses
		    // the rating's space.
		    if(item.getReviewScore() != null && item.getReviewScore() > 0){
		    	productViewHolder.ratingBar.setRating(item.getReviewScore());
		    	productViewHolder.ratingBar.setVisibility(View.VISIBLE);
		    }else{
		    	productViewHolder.ratingBar.setVisibility(View.GONE);
		    }
        }

		// Set after all the views are filled. The row click reads this value rather than the heart
		// tag.
		productViewHolder.setCurrentPosition(i);

    }

	public static class ProductViewHolder extends RecyclerView.ViewHolder {

	    @Bind(R.id.text_prod_name) TextView textName;
	    @Bind(R.id.text_prod_reference) TextView textReference;
	    @Bind(R.id.text_price) TextView textPrice;
	    
	    @Bind(R.id.image_product) ImageView imageProduct;
		@Bind(R.id.image_favorite) ImageView imageFavorite;
	    
	    @Bind(R.id.rating_bar) RatingBar ratingBar;
	    
	    @Bind(R.id.text_parcel_price) TextView textParcelPrice;
	    
	    @Bind(R.id.more_colors) ImageView imageColors;
	    
	    @Bind(R.id.text_unavailable) TextView labelUnavailable;

		//usado no click
		private int currentPosition;

		public void setCurrentPosition(int currentPosition) {
			this.currentPosition = currentPosition;
		}

		public ProductViewHolder(View itemView) {
			super(itemView);
			
			ButterKnife.bind(this, itemView);
			
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Posts the position last bound to this holder, not its current adapter
					// position.
					EventBus.getDefault().post(new OnWishlistItemClicked(currentPosition));
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return products.size();
	}
}
