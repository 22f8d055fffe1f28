/*
 * Connects the dialog fragment's two view fields to its layout. bind finds the recycler and the
 * store-count text by id in the source and casts each into the target. unbind sets both back to
 * null so the target no longer holds the views.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class StoresDialogFragment$$ViewBinder<T extends StoresDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_options, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_options, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.text_available_stores, "field 'textStoresQuantity'");
    target.textStoresQuantity = finder.castView(view, R.id.text_available_stores, "field 'textStoresQuantity'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.textStoresQuantity = null;
  }
}
