/*
 * Looks up the order details recycler view by id in the bound source and stores it in the
 * fragment's recyclerView field, then clears that field on unbind.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderDetailFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.OrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so binding fails at once
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.recycler_order_details, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_order_details, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Nulls the field so the fragment keeps no reference to the unbound view tree.
    target.recyclerView = null;
  }
}
