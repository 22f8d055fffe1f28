/*
 * Connects PlansOptionsDialogFragment to its view: bind finds the view with id recycler_plans in
 * the given source, casts it to the field's type and stores it in recyclerView, and unbind clears
 * that reference.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class PlansOptionsDialogFragment$$ViewBinder<T extends PlansOptionsDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_plans, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_plans, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
