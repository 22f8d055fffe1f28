/*
 * Item decoration that gives each thumbnail left, top and bottom insets of the carrousel spacing,
 * and a right inset to the last item only.
 */
package com.brasanor.mlapp.legacy.ui.widget.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasanor.mlapp.R;

/**
 * Spacing of the horizontal thumbnail strip: a gap before every thumbnail and one after the last,
 * so three thumbnails and four gaps fill the width (see GalleryThumbImageView).
 */
public class CarrouselSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Read from resources on every call; the value is in pixels.
        int spacing = view.getResources().getDimensionPixelSize(R.dimen.carrousel_spacing);
        int position = parent.getChildAdapterPosition(view);
        outRect.left = spacing;
        outRect.top = spacing;
        outRect.bottom = spacing;
        // With three items, positions 0 to 2 each get a left gap and only position 2 gets a right
        // gap, four gaps in all. A child not bound to the adapter has NO_POSITION (-1) and gets no
        // right gap.
        outRect.right = position == state.getItemCount() - 1 ? spacing : 0;
    }
}
