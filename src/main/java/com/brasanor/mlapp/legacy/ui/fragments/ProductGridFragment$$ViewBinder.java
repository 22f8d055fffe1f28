/*
 * Connects ProductGridFragment to its view: bind looks up the view with id grid_view in the
 * source, casts it and stores it in gridView, and unbind sets that field back to null.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductGridFragment$$ViewBinder<T extends ProductGridFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
