/*
 * Binds each URL in the list to one item's image with Picasso. The item count is the list's size.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brasanor.mlapp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A strip of product pictures from their URLs (the products of a confirmed order). The list is
 * held by reference: the caller fills it and notifies.
 */
public class ImageDetailListAdapter extends RecyclerView.Adapter<ImageDetailListAdapter.ImageHolder> {

    private final Context context;
    private final List<String> imageUrls;

    public ImageDetailListAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_detail_item, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // The same placeholder shows while loading and after a failure. fit waits until the view
        // is measured, and centerInside scales the picture so it is fully visible.
        Picasso.with(context)
                .load(imageUrls.get(position))
                .placeholder(R.drawable.img_placeholder_list)
                .error(R.drawable.img_placeholder_list)
                .fit()
                .centerInside()
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * The image view is looked up once when the holder is created and reused each time the item is
     * recycled.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_detail);
        }
    }
}
