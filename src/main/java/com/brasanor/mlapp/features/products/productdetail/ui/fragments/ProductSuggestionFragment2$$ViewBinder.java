/*
 * Connects ProductSuggestionFragment2 to its layout: bind finds the suggestions RecyclerView and
 * its FrameLayout container by id, casts each to its field type and stores them on the target.
 * unbind sets both fields back to null. If an id is missing, findRequiredView fails with a message
 * that names the field.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductSuggestionFragment2$$ViewBinder<T extends com.brasanor.mlapp.features.products.productdetail.ui.fragments.ProductSuggestionFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_suggestions, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_suggestions, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.container_list_suggestions, "field 'containerListSuggestions'");
    target.containerListSuggestions = finder.castView(view, R.id.container_list_suggestions, "field 'containerListSuggestions'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.containerListSuggestions = null;
  }
}
