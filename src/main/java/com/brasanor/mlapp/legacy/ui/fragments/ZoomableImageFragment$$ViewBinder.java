/*
 * Binds ZoomableImageFragment's single image view: bind finds the required img_zoomable view,
 * casts it to ImageView and stores it on the target, and unbind sets that field back to null.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ZoomableImageFragment$$ViewBinder<T extends ZoomableImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_zoomable, "field 'zoomableImage'");
    target.zoomableImage = (ImageView) finder.castView(view, R.id.img_zoomable, "field 'zoomableImage'");
  }

  @Override public void unbind(T target) {
    target.zoomableImage = null;
  }
}
