/*
 * Shows one image from a URL with pinch-zoom. The URL reaches the fragment through the arguments
 * set by createWith, is read in onCreate, and Picasso loads it into the bound ImageView once the
 * view exists. A PhotoViewAttacher wraps that view for zooming, FetchNotifier tells it to update
 * when the image arrives, and onDestroyView cleans it up before the view goes away.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.brasanor.mlapp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ZoomableImageFragment extends BaseFragment {
    private static final String ARGUMENT_URL = "argument.url";

    @Bind(R.id.img_zoomable) ImageView zoomableImage;

    private PhotoViewAttacher attacher;
    private String imageURL;
    /**
     * Created along with the fragment, so the callback already exists when onViewCreated hands it
     * to Picasso.
     */
    private FetchNotifier notifier = new FetchNotifier();

    public static ZoomableImageFragment createWith(String url) {
        Bundle args = new Bundle();
        ZoomableImageFragment zoomableImageFragment = new ZoomableImageFragment();
        args.putString(ARGUMENT_URL, url);
        zoomableImageFragment.setArguments(args);
        return zoomableImageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageURL = getArguments().getString(ARGUMENT_URL);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gallery_image;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The attacher is created before loading starts, because a successful load calls
        // attacher.update.
        attacher = new PhotoViewAttacher(zoomableImage);
        // fit and centerInside scale the image within the view's bounds while keeping its aspect
        // ratio, and RGB_565 stores two bytes per pixel instead of four.
        Picasso.with(getContext())
                .load(imageURL)
                .fit()
                .centerInside()
                .config(Bitmap.Config.RGB_565)
                .into(zoomableImage, notifier);
    }

    @Override
    public void onDestroyView() {
        attacher.cleanup();
        super.onDestroyView();
    }

    class FetchNotifier implements Callback {
        @Override public void onSuccess() {
            // Refreshes the attacher for the drawable Picasso has just set on the view.
            attacher.update();
        }

        @Override public void onError() {
        }
    }
}
