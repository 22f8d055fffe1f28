/*
 * Wires the filter holder to its layout. bind finds the state, city and description views in the
 * source and stores them in the holder's fields. It gives the state and city views debouncing
 * click listeners that both forward to onFilterClick. unbind nulls the three view fields.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class PickupStoresAdapter$FilterViewHolder$$ViewBinder<T extends PickupStoresAdapter.FilterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_state, "field 'viewState' and method 'onFilterClick'");
    target.viewState = finder.castView(view, R.id.filter_state, "field 'viewState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_city, "field 'viewCity' and method 'onFilterClick'");
    target.viewCity = finder.castView(view, R.id.filter_city, "field 'viewCity'");
    // The city view shares onFilterClick with the state view; the handler tells them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label_filter_description, "field 'labelFilterDescription'");
    target.labelFilterDescription = finder.castView(view, R.id.label_filter_description, "field 'labelFilterDescription'");
  }

  @Override public void unbind(T target) {
    target.viewState = null;
    target.viewCity = null;
    target.labelFilterDescription = null;
  }
}
