/*
 * Finds the image view in the source, casts it to ImageView and stores it on the target, then
 * clears it on unbind; subclass binders run this first.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

// Generated code from Butter Knife. Do not modify!
public class GalleryViewHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.viewholders.GalleryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
