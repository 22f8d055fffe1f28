/*
 * Shows a list of image URLs in a RecyclerView in one of three layouts, fixed at construction:
 * thumbnail strip, plain picture or zoomable picture. The layout constant drives three switches.
 * getItemViewType maps it to a layout resource, onCreateViewHolder inflates that resource and
 * wraps it in the matching holder class, and onBindViewHolder routes to a bind method for that
 * layout. Each bind method fills the shared request field with the URL and scaling flags, then
 * getPicasso turns that request into a Picasso RequestCreator and clears the field, so a request
 * lives only from one bind to its load.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.GalleryThumbnailViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.GalleryViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.GalleryZoomableViewHolder;
import com.brasanor.mlapp.legacy.util.ImageLoaderRequest;
import com.brasanor.mlapp.legacy.util.ImmutableImageLoaderRequest;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter responsible for showing the product pictures.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {

    /**
     * Values accepted for galleryLayout; any other value makes getItemViewType and
     * onCreateViewHolder throw, and makes onBindViewHolder bind nothing.
     */
    public static final int GALLERY_THUMBNAIL = 1;
    public static final int GALLERY_PICTURE = 2;
    public static final int GALLERY_ZOOMABLE = 3;

    /**
     * One-shot load settings: a bind method sets them, and getPicasso reads them and resets them
     * to null, so every bind starts again from the initRequest defaults.
     */
    private ImageLoaderRequest request;

    private Context context;

    private int galleryLayout = 0;

    /**
     * Index of the highlighted thumbnail; only the thumbnail layout reads it.
     */
    private int selectedPosition = 0;

    private List<String> images = new ArrayList<>();

    public GalleryAdapter(Context context, int galleryLayout) {
        this.context = context;
        this.galleryLayout = galleryLayout;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly with no second switch.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);

        GalleryViewHolder holder;

        // The holder class must match the layout, because onBindViewHolder casts the holder to the
        // type chosen here for the same galleryLayout value.
        switch (galleryLayout) {
            case GALLERY_THUMBNAIL:
                holder = new GalleryThumbnailViewHolder(view);
                break;
            case GALLERY_PICTURE:
                holder = new GalleryViewHolder(view);
                break;
            case GALLERY_ZOOMABLE:
                holder = new GalleryZoomableViewHolder(view);
                break;
            default:
                throw new RuntimeException("Invalid Gallery Type");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        switch (galleryLayout) {

            case GALLERY_THUMBNAIL:
                bindThumbnailViewHolder((GalleryThumbnailViewHolder) holder, position);
                break;

            case GALLERY_PICTURE:
                bindImageViewHolder(holder, position);
                break;

            case GALLERY_ZOOMABLE:
                bindZoomableViewHolder((GalleryZoomableViewHolder) holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        int layout;

        // Every position gets the same type, since the whole adapter uses one layout; returning
        // the resource id itself lets onCreateViewHolder inflate it straight away.
        switch (galleryLayout) {
            case GALLERY_THUMBNAIL:
                layout = R.layout.item_gallery_thumbnail;
                break;
            case GALLERY_PICTURE:
                layout = R.layout.item_gallery_picture;
                break;
            case GALLERY_ZOOMABLE:
                layout = R.layout.item_gallery_zoomable;
                break;
            default:
                throw new RuntimeException("Invalid Gallery Type");
        }

        return layout;
    }

    /**
     * Appends one URL without notifying the RecyclerView, so the new item is drawn only after a
     * later notify call such as the one in clear or selectPosition.
     */
    public void add(String image) {
        images.add(image);
    }

    public void addAll(List<String> images) {
        // Replaces the list rather than appending to it: the adapter keeps the caller's list
        // object, so later changes the caller makes to that list show up here as well.
        this.images = images;
        notifyDataSetChanged();
    }

    public void clear() {
        images.clear();
        notifyDataSetChanged();
    }

    public void selectPosition(int position) {
        // Positions at or beyond the current size are ignored; the full refresh redraws both the
        // old and the new highlighted thumbnail.
        if(position < images.size()) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Setup the image loader to load the pictures on normal form.
     *
     * @param holder is the ViewHolder where the picture will be shown.
     * @param position is the position of the list to be loaded.
     */
    private void bindImageViewHolder(GalleryViewHolder holder, int position) {

        if (request == null) {
            initRequest();
        }

        // Picture layout: fit the view and scale the image to stay fully inside it, so the whole
        // picture shows; error 0 keeps the default error drawable set in getPicasso.
        request = ImmutableImageLoaderRequest
                .builder()
                .from(request)
                .url(images.get(position))
                .fit(true)
                .centerInside(true)
                .error(0)
                .build();

        getPicasso().into(holder.image);
    }

    /**
     * Setup the image loader to load the pictures on thumbnail form.
     *
     * @param holder is the ViewHolder where the picture will be shown.
     * @param position is the position of the list to be loaded.
     */
    private void bindThumbnailViewHolder(GalleryThumbnailViewHolder holder, int position) {

        // The selected frame appears only when there are at least two images; with a single image,
        // position 0 still gets the regular frame.
        holder.frame.setBackgroundResource(position == selectedPosition && images.size() > 1 ?
                holder.selectedFrame : holder.regularFrame);

        if (request == null) {
            initRequest();
        }

        // Thumbnail layout: fit and crop so the image fills the frame instead of leaving empty
        // bands.
        request = ImmutableImageLoaderRequest
                .builder()
                .from(request)
                .url(images.get(position))
                .fit(true)
                .centerCrop(true)
                .error(0)
                .build();

        getPicasso().into(holder.image);

    }

    /**
     * Setup the image loader to load the pictures on zoomable form, reporting the load
     * result to the holder.
     *
     * @param holder is the ViewHolder where the picture will be shown.
     * @param position is the position of the list to be loaded.
     */
    private void bindZoomableViewHolder(final GalleryZoomableViewHolder holder, int position) {
        if (request == null) {
            initRequest();
        }

        // The zoomable layout leaves fit and both centre flags at their false defaults, so Picasso
        // does not resize the image to the view.
        request = ImmutableImageLoaderRequest
                .builder()
                .from(request)
                .url(images.get(position))
                .error(0)
                .build();

        // Reports the outcome through the holder's onSuccess: true once the image is set, false
        // when loading fails.
        getPicasso().into(holder.image, new Callback() {
            @Override
            public void onSuccess() {
                holder.onSuccess.onNext(true);
            }

            @Override
            public void onError() {
                holder.onSuccess.onNext(false);
            }
        });
    }

    /**
     * Setup basic Picasso Configuration.
     *
     * @return Picasso with the request parameters.
     */
    public RequestCreator getPicasso() {

        // Covers a call with no prepared request; the defaults load an empty URL with no scaling.
        if (request == null) {
            initRequest();
        }

        // The empty-product drawable serves as both placeholder and error image unless the request
        // carries a positive error id.
        RequestCreator picasso = Picasso.with(context)
                .load(request.url())
                .placeholder(R.drawable.img_empty_product_image)
                .error(R.drawable.img_empty_product_image);

        // Both centre options need a target size, which fit supplies; the thumbnail and picture
        // binds set fit together with one of them.
        if (request.fit()) {
            picasso = picasso.fit();
        }

        if (request.centerCrop()) {
            picasso = picasso.centerCrop();
        }

        if (request.centerInside()) {
            picasso = picasso.centerInside();
        }

        if (request.config() != null) {
            picasso = picasso.config(request.config());
        }

        // A zero error id, which every bind method sets, keeps the default error drawable.
        if (request.error() > 0) {
            picasso = picasso.error(request.error());
        }

        // Clearing the request makes the next bind rebuild from defaults, so no URL or flag
        // carries over between items.
        request = null;

        return picasso;
    }

    /**
     * Baseline settings that every bind copies through builder().from(request) before setting its
     * own values.
     */
    private void initRequest() {
        request = ImmutableImageLoaderRequest.builder()
                .url("")
                .fit(false)
                .centerCrop(false)
                .centerInside(false)
                .error(0)
                .build();
    }
}
