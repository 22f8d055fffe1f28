/*
 * Shows image URLs as a strip of thumbnails, one row per URL, and draws the row at
 * currentSelectedPosition on the selected background. The list given to the constructor is kept as
 * is and read on every bind. One click listener from the caller is attached to each row's root
 * view, so the listener must work out which row was clicked from the view it receives.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.widget.GalleryThumbImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryThumbnailsAdapter extends RecyclerView.Adapter<GalleryThumbnailsAdapter.ThumbnailHolder> {

    private List<String> images;
    private Picasso picasso;
    private int thumbnailWidth;
    private View.OnClickListener onClickListener;
    /**
     * Starts at 0, so the first thumbnail is highlighted until setNewSelected is called.
     */
    private int currentSelectedPosition;

    public void setNewSelected(int newPosition) {
        int oldPosition = this.currentSelectedPosition;
        this.currentSelectedPosition = newPosition;
        // Rebinds every row, which removes the old highlight and draws the new one.
        notifyDataSetChanged();
    }

    public GalleryThumbnailsAdapter(Context context, List<String> imagesStrings, View.OnClickListener callback) {
        this.images = imagesStrings;
        this.onClickListener = callback;
        picasso = Picasso.with(context);
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_thumbnail_item, parent, false);

        root.setOnClickListener(onClickListener);

        ThumbnailHolder thumbnailHolder = new ThumbnailHolder(root);
        // These holders are discarded when they scroll away instead of being reused for other
        // positions.
        thumbnailHolder.setIsRecyclable(false);
        return thumbnailHolder;
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        String image = images.get(position);
        int backgroundRes = (position == currentSelectedPosition) ? R.drawable.shape_thumbnail_item_selected : R.drawable.shape_thumbnail_item_normal;
        holder.thumbnail.setBackgroundResource(backgroundRes);
        // RGB_565 uses two bytes per pixel instead of four, and noFade shows the bitmap without
        // the fade-in animation.
        picasso.load(image)
                .fit()
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .noFade()
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        GalleryThumbImageView thumbnail;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            thumbnail = (GalleryThumbImageView)itemView.findViewById(R.id.thumbImage);
        }
    }
}
