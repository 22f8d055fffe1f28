/*
 * Extends the GalleryViewHolder binder: bind first lets the parent bind the image field, then adds
 * the frame field, and unbind clears the parent's field before its own.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

// Generated code from Butter Knife. Do not modify!
public class GalleryThumbnailViewHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.viewholders.GalleryThumbnailViewHolder> extends com.brasanor.mlapp.legacy.ui.adapters.viewholders.GalleryViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super keeps the inherited image field bound; skipping it would leave image null in
    // thumbnails.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.frame = null;
  }
}
