/*
 * Attaches the two TextViews of a review add-on row, service title and service price, to a
 * ReviewProductAddonViewHolder by id, and clears both in unbind. A layout without either id makes
 * bind fail.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ReviewProductAddonAdapter$ReviewProductAddonViewHolder$$ViewBinder<T extends ReviewProductAddonAdapter.ReviewProductAddonViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_title, "field 'title'");
    target.title = finder.castView(view, R.id.service_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.service_price, "field 'price'");
    target.price = finder.castView(view, R.id.service_price, "field 'price'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.price = null;
  }
}
