/*
 * Shows bundle images from BundleKey entries and marks one as selected by SKU rather than by
 * position. Each image's tag is its SKU. A click stores that SKU, borders the tapped image,
 * reports the SKU to the BundleListListener and rebinds every row, so only images whose SKU equals
 * the stored one keep the border.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.BundleKey;
import com.brasanor.mlapp.legacy.ui.widget.BezelImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BundleListAdapter2 extends RecyclerView.Adapter<BundleListAdapter2.BundleViewHolder> {

    private Context context;
    private BundleListListener listener;
    private List<BundleKey> listBundle;

    private String skuSelected;

    public BundleListAdapter2(Context context, List<BundleKey> listBundle, BundleListListener listener){
        this.context = context;
        this.listener = listener;
        this.listBundle = listBundle;
        // Requires a non-empty list; the first entry's SKU is selected from the start.
        skuSelected = listBundle.get(0).getSku(); // Initialize first image selected
    }
    @Override
    public int getItemCount() {
        return listBundle.size();
    }

    @Override
    public BundleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View bundleView = LayoutInflater.from(context).inflate(R.layout.product_detail_bundle_item, viewGroup, false);
        return new BundleViewHolder(bundleView);
    }

    @Override
    public void onBindViewHolder(BundleViewHolder viewHolder, int i) {
        // Fills the size template, for example "img/{}x{}/a.jpg" becomes "img/300x300/a.jpg".
        String imageURL = listBundle.get(i).getImage().replace("{}x{}","300x300");
        String sku = listBundle.get(i).getSku();

        // The same placeholder drawable shows while loading and when loading fails.
        Picasso.with(context).load(imageURL).placeholder(R.drawable.img_placeholder_list).error(R.drawable.img_placeholder_list).into(viewHolder.imageBundle);
        // Because SKUs are compared, every entry sharing the selected SKU is bordered, and a null
        // selection borders none.
        if(skuSelected != null && skuSelected.equals(sku)) {
            viewHolder.imageBundle.setBorderDrawable(ContextCompat.getDrawable(context,R.drawable.circle_border_selected));
        }else{
            viewHolder.imageBundle.setBorderDrawable(null);
        }

        viewHolder.imageBundle.setTag(sku);
        viewHolder.imageBundle.requestLayout();
    }

    /**
     * Stores the SKU without rebinding; the border follows on the next bind.
     */
    public void setSkuSelected(String skuSelected) {
        this.skuSelected = skuSelected;
    }

    class OnImageClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Reads the SKU tag set in onBindViewHolder; the String cast matches that tag.
            String sku = (String) v.getTag();
            skuSelected = sku;
            BezelImageView currentImage = (BezelImageView) v;
            currentImage.setBorderDrawable(ContextCompat.getDrawable(context, R.drawable.circle_border_selected));
            currentImage.requestLayout();
            listener.onBundleSelected(skuSelected);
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
        public void onBundleSelected(String sku);
    }
}
