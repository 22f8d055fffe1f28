/*
 * Connects ProductListFragment to its view: bind looks up the view with id list_products in the
 * source, casts it and stores it in listView, and unbind sets that field back to null.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductListFragment$$ViewBinder<T extends ProductListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_products, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_products, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
