/*
 * Thumbnail holder that adds a bound frame and two drawable ids, regular and selected, which this
 * class stores but never applies.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.brasanor.mlapp.R;

public class GalleryThumbnailViewHolder extends GalleryViewHolder {

    @Bind(R.id.frame)
    public FrameLayout frame;

    public int regularFrame = R.drawable.bg_thumbnail;
    public int selectedFrame = R.drawable.bg_thumbnail_selected;

    /**
     * No bind call here: the parent constructor's ButterKnife.bind picks the binder by runtime
     * class, so the thumbnail binder fills frame too.
     */
    public GalleryThumbnailViewHolder(View itemView) {
        super(itemView);
    }
}
