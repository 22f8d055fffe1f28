/*
 * Binds the fragment's recyclerView field to the list_payments view, with findRequiredView failing
 * if the layout lacks that id, and unbind sets the field back to null so the fragment no longer
 * holds the view.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class PaymentListFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.PaymentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_payments, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list_payments, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
