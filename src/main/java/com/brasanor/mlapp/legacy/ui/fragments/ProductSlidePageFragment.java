/*
 * Shows one page of a product slideshow: an image page, or a video page when a video URL was
 * given. newInstance puts the image name, path and video URL into the arguments and keeps the
 * click listener in a field. onCreate reads the arguments back. onCreateView then picks the
 * layout, loads the image with Picasso and attaches the listener to the whole page.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brasanor.mlapp.R;
import com.squareup.picasso.Picasso;

public class ProductSlidePageFragment extends Fragment {
    public static final String IMAGE_PATH = "imagePath";
    private static final String IMAGE_NAME = "imageName";
    private static final String VIDEO_URL = "videoUrl";
    private View.OnClickListener clickListener;
    private String imageName;
    private String videoUrl;
    private String imagePath;

    public static ProductSlidePageFragment newInstance(String imageName, String imagePath, String videoUrl, View.OnClickListener clickListener) {
        final ProductSlidePageFragment fragment = new ProductSlidePageFragment();
        final Bundle args = new Bundle();
        args.putString(IMAGE_PATH, imagePath);
        args.putString(IMAGE_NAME, imageName);
        // A null videoUrl is stored as an empty string, so isVideo returns false for it.
        args.putString(VIDEO_URL, videoUrl==null?"":videoUrl);
        fragment.setArguments(args);
        // The click listener lives only in a field, not in the arguments; retaining the instance
        // keeps that field across configuration changes.
        fragment.setRetainInstance(true);
        fragment.setClickListener(clickListener);

        return fragment;
    }

    public boolean isVideo(){
        return videoUrl!=null && !videoUrl.isEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every value falls back to an empty string.
        imageName = getArguments() != null ? getArguments().getString(IMAGE_NAME) : "";
        videoUrl = getArguments() != null ? getArguments().getString(VIDEO_URL) : "";
        imagePath = getArguments() != null ? getArguments().getString(IMAGE_PATH) : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView;

        // Both layouts must hold an ImageView with id productImage, because the image is loaded
        // the same way for video pages.
        if (isVideo()) {
            rootView = (ViewGroup) inflater.inflate(R.layout.product_detail_video_page, container, false);
        } else {
            rootView = (ViewGroup) inflater.inflate(R.layout.product_detail_image_page, container, false);
        }

        ImageView imageView = (ImageView)rootView.findViewById(R.id.productImage);
        // For imagePath p and imageName n.jpg, this gives p/600x450/n.jpg.
        String imageUrl = imagePath + "/600x450/" + imageName;
        // fit scales to the view's size, centerInside keeps the whole image visible, and a
        // placeholder drawable is shown if loading fails.
        Picasso.with(getContext()).load(imageUrl).fit().centerInside().error(R.drawable.img_placeholder_pic).into(imageView);

        rootView.setOnClickListener(clickListener);

        return rootView;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
