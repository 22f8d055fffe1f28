/*
 * Binds the status marker and the title, time and price text views of an add-on row to a
 * ProductAddonViewHolder by resource id, failing with the quoted field name if an id is absent,
 * and clears the four fields in unbind. viewStatus is kept as a plain View, while the other three
 * are cast to their declared types.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class BasketProductAddonAdapter$ProductAddonViewHolder$$ViewBinder<T extends BasketProductAddonAdapter.ProductAddonViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.viewStatus = view;
    view = finder.findRequiredView(source, R.id.service_title, "field 'title'");
    target.title = finder.castView(view, R.id.service_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.service_time, "field 'time'");
    target.time = finder.castView(view, R.id.service_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.service_price, "field 'price'");
    target.price = finder.castView(view, R.id.service_price, "field 'price'");
  }

  @Override public void unbind(T target) {
    target.viewStatus = null;
    target.title = null;
    target.time = null;
    target.price = null;
  }
}
