/*
 * Binds and unbinds MarketplaceViewHolder's single seller label: bind looks up label_seller in the
 * source and casts it to the field's type, failing if the id is absent, and unbind clears the
 * reference.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class MarketplaceViewHolder$$ViewBinder<T extends MarketplaceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_seller, "field 'labelSeller'");
    target.labelSeller = finder.castView(view, R.id.label_seller, "field 'labelSeller'");
  }

  @Override public void unbind(T target) {
    target.labelSeller = null;
  }
}
