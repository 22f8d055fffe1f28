/*
 * Binds the specifications dialog's list: bind finds R.id.recycler_specifications in the source
 * through the ButterKnife finder and stores it in target.recyclerView, and unbind nulls that
 * field.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class SpecificationsFragmentDialog$$ViewBinder<T extends SpecificationsFragmentDialog> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent; the quoted string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.recycler_specifications, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_specifications, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
