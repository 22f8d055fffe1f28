/*
 * Binds the single bundle image of a BundleListAdapter2 row as a BezelImageView by resource id,
 * failing with the field name if it is missing, and clears that field in unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.widget.BezelImageView;

public class BundleListAdapter2$BundleViewHolder$$ViewBinder<T extends BundleListAdapter2.BundleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_bundle, "field 'imageBundle'");
    target.imageBundle = finder.castView(view, R.id.image_bundle, "field 'imageBundle'");
  }

  @Override public void unbind(T target) {
    target.imageBundle = null;
  }
}
