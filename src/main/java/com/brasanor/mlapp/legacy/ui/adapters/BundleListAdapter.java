/*
 * Shows a product's bundles as a row of round images, one per bundle, and tracks one selected
 * position that gets a highlighted border. Each image carries its adapter position as a tag. A
 * click reads that tag, stores it as the selection, borders the tapped image at once, tells the
 * BundleListListener and rebinds all rows so the old selection loses its border.
 * setPositionSelected changes the selection from outside without a rebind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.ProductDetail;
import com.brasanor.mlapp.legacy.ui.widget.BezelImageView;
import com.brasanor.mlapp.utils.Preconditions;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BundleListAdapter extends RecyclerView.Adapter<BundleListAdapter.BundleViewHolder> {

    private Context context;
    private BundleListListener listener;
    private List<ProductDetail.Bundle> bundles;
    private ProductDetail product;
    /**
     * Starts at 0, so the first bundle is shown as selected until a click or setPositionSelected
     * changes it.
     */
    private int positionSelected;

    public BundleListAdapter(Context context, ProductDetail product, BundleListListener listener){
        this.context = context;
        this.listener = listener;
        this.bundles = product.getBundles();
        this.product = product;
    }
    @Override
    public int getItemCount() {
        return bundles.size();
    }

    @Override
    public BundleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View bundleView = LayoutInflater.from(context).inflate(R.layout.product_detail_bundle_item, viewGroup, false);
        return new BundleViewHolder(bundleView);
    }

    @Override
    public void onBindViewHolder(BundleViewHolder viewHolder, int i) {
        if(Preconditions.notNullOrEmpty(bundles)) {
            ProductDetail.Bundle bundle = bundles.get(i);
            // Only the first image of a bundle is shown; a bundle without images loads nothing.
            if(Preconditions.notNullOrEmpty(bundle.getImages())) {
                String imageName = bundle.getImages().get(0);
                // Builds the URL as the product image path plus a fixed "/300x300/" segment plus
                // the first image name.
                String imageURL = product.getImagePath()+"/300x300/"+imageName;

                Picasso.with(context).load(imageURL).into(viewHolder.imageBundle);

                if(positionSelected == i) {
                    viewHolder.imageBundle.setBorderDrawable(context.getResources().getDrawable(R.drawable.circle_border_selected));
                }else{
                    viewHolder.imageBundle.setBorderDrawable(null);
                }
            }
        }
        // The tag is the adapter position, which OnImageClick reads back; it is set even when no
        // image was loaded.
        viewHolder.imageBundle.setTag(i);
        viewHolder.imageBundle.requestLayout();
    }

    /**
     * Only stores the position; the border moves when rows are next bound, so callers need a
     * notify afterwards.
     */
    public void setPositionSelected(int pos) {
        this.positionSelected = pos;
    }

    class OnImageClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag set in onBindViewHolder.
            int pos = (int) v.getTag();
            positionSelected = pos;
            BezelImageView currentImage = (BezelImageView) v;
            currentImage.setBorderDrawable(context.getResources().getDrawable(R.drawable.circle_border_selected));
            currentImage.requestLayout();
            listener.onBundleSelected(pos);
            // Rebinding every row clears the border on the previously selected image and redraws
            // the new one.
            notifyDataSetChanged();
        }
    }

    class BundleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_bundle)
        public BezelImageView imageBundle;

        public BundleViewHolder(View v){
            super(v);
            ButterKnife.bind(this, v);
            imageBundle.setOnClickListener(new OnImageClick());
        }
    }

    public interface BundleListListener {
        public void onBundleSelected(int pos);
    }
}
