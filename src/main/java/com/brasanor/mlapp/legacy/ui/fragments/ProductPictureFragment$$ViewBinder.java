/*
 * Binds the single ListView under list_products into a ProductPictureFragment and nulls it again
 * on unbind.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductPictureFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.ProductPictureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming listView if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.list_products, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_products, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
