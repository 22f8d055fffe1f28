/*
 * Binds the specifications TextView of a DetailsSpecificationsViewHolder and routes its clicks to
 * the holder's package-private onSpecsClick, reachable because the binder shares its package;
 * unbind nulls the field only.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

// Generated code from Butter Knife. Do not modify!
public class DetailsSpecificationsViewHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.viewholders.DetailsSpecificationsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner_specifications, "field 'specifications' and method 'onSpecsClick'");
    target.specifications = finder.castView(view, R.id.spinner_specifications, "field 'specifications'");
    // Clicks pass through a debouncing listener and onSpecsClick takes no view, so the binder
    // calls it with no arguments once per accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSpecsClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.specifications = null;
  }
}
