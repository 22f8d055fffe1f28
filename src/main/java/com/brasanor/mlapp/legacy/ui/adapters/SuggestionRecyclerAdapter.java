/*
 * Feeds a RecyclerView of product suggestions: each row shows a title, a formatted price, an image
 * loaded from a built URL, an optional rating and a heart toggle. When a row is bound, the heart's
 * look comes from WishlistManager. A tap on the heart flips the Product's own favorite flag and
 * posts OnFavoriteButtonClicked on the default EventBus. onBindViewHolder stores the row position
 * as the heart view's tag. Both the heart listener and the row click read that tag, so a row must
 * be bound before any click on it can resolve a product.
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
import com.brasanor.mlapp.legacy.events.OnFavoriteButtonClicked;
import com.brasanor.mlapp.legacy.events.OnSuggestionItemClicked;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.legacy.util.Utils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SuggestionRecyclerAdapter extends RecyclerView.Adapter<SuggestionRecyclerAdapter.SuggestionViewHolder> {
	
    /**
     * The list reference is kept as given, not copied; getItemCount and getItem read it directly.
     */
    private List<Product> products;
    private Context context;

	public SuggestionRecyclerAdapter(Context context, List<Product> items){
        this.context = context;
    	products = items;
    }
    
    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater
				.from(viewGroup.getContext())
				.inflate(R.layout.product_suggestion_item, viewGroup, false);

		SuggestionViewHolder viewHolder = new SuggestionViewHolder(view);
		// One listener is attached per holder at creation time. It reads the position from the tag
		// at click time, so it stays correct when the holder is recycled for another row.
		viewHolder.imageFavorite.setOnClickListener(new OnHeartClickListener());
		
		return viewHolder;
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder suggestionViewHolder, int i) {
        Product item = products.get(i);

	    suggestionViewHolder.textName.setText(item.getTitle());        
	    suggestionViewHolder.textPrice.setText(Utils.getCurrencyNumberFormat(item.getPrice()));

		//definindo a tag (nesse caso o position) para ser utilizada em um eventual click 
		suggestionViewHolder.imageFavorite.setTag(i);

		// The wishlist lookup uses only the first seven characters of the id; for example,
		// "ABC1234-01" is checked as "ABC1234".
		if(WishlistManager.instance().hasProduct(item.getId().substring(0, 7))){

			Drawable imageFullHeart = Utils.changeIconColor(context, R.drawable.action_favorite, R.color.cerise_1);
			suggestionViewHolder.imageFavorite.setImageDrawable(imageFullHeart);

		}else{

			//acertando o ícone de favoritar do produto para como desmarcado.
			suggestionViewHolder.imageFavorite.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite));

		}
	    
	    String dimensions = Utils.dimensionForImageURL(context.getResources(), R.dimen.width_img_grid, R.dimen.height_img_grid);
	    // The URL joins the image path, the size segment and the file name with slashes. The size
	    // segment comes from the grid width and height dimension resources.
	    String url = item.getImagePath() + "/" + dimensions + "/" + item.getImage();
	    
	    // fit plus centerInside scales the image to the view bounds. RGB_565 uses two bytes per
	    // pixel instead of four. If the load fails, the grid placeholder is shown.
	    Picasso.with(context)
	    	.load(url)
			.fit()
			.centerInside()
	    	.config(Bitmap.Config.RGB_565)
	    	.error(R.drawable.img_placeholder_grid)
	    	.into(suggestionViewHolder.imageProduct);	   
	    
	    // A null or non-positive score hides the bar with INVISIBLE, which keeps its space so
	    // every row has the same height.
	    if(item.getReviewScore() != null && item.getReviewScore() > 0){
	    	suggestionViewHolder.ratingBar.setRating(item.getReviewScore());
	    	suggestionViewHolder.ratingBar.setVisibility(View.VISIBLE);
	    }else{
	    	suggestionViewHolder.ratingBar.setVisibility(View.INVISIBLE);
	    }
	    
    }

	public static class SuggestionViewHolder extends RecyclerView.ViewHolder {

	    @Bind(R.id.text_prod_name) TextView textName;
	    @Bind(R.id.text_price) TextView textPrice;
	    
	    @Bind(R.id.image_product) ImageView imageProduct;
		@Bind(R.id.image_favorite) ImageView imageFavorite;
	    
	    @Bind(R.id.rating_bar) RatingBar ratingBar;	    
	    
		public SuggestionViewHolder(View itemView) {
			super(itemView);
			
			ButterKnife.bind(this, itemView);
			
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row click reuses the heart view's tag as the row position, so the tag
					// must hold an Integer set by onBindViewHolder.
					EventBus.getDefault().post(new OnSuggestionItemClicked((Integer) imageFavorite.getTag()));
				}
			});
		}

	}

	@Override
	public int getItemCount() {
		return products.size();
	}
	
	/**
	 * Used by the heart listener to map the tagged position back to a Product.
	 */
	public Product getItem(int pos) {
		return products.get(pos);
	}

	private class OnHeartClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			Integer positionChecked = (Integer) v.getTag();
			Product p = getItem(positionChecked);

			ImageView heartImage = (ImageView) v;

			// The branch follows the product's in-memory flag. The event carries the product and
			// its new state: false in this branch, true in the other.
			if(p.isFavorite()){
						
				p.setFavorite(false);
				EventBus.getDefault().post(new OnFavoriteButtonClicked(p, false));

				heartImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite));

			}else{

				p.setFavorite(true);
				EventBus.getDefault().post(new OnFavoriteButtonClicked(p, true));

				Drawable imageFullHeart = Utils.changeIconColor(context, R.drawable.action_favorite, R.color.cerise_1);
				heartImage.setImageDrawable(imageFullHeart);
			}

		}
	}
}
