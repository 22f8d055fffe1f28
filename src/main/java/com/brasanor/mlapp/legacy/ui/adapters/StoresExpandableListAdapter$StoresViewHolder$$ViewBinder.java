/*
 * Binds the title, address and distance TextViews of a
 * StoresExpandableListAdapter.StoresViewHolder, the collapsed store row, by resource id, and nulls
 * all three on unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class StoresExpandableListAdapter$StoresViewHolder$$ViewBinder<T extends StoresExpandableListAdapter.StoresViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id raises an error that names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stores_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.stores_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.stores_address, "field 'itemSubtitle'");
    target.itemSubtitle = finder.castView(view, R.id.stores_address, "field 'itemSubtitle'");
    view = finder.findRequiredView(source, R.id.stores_distance, "field 'itemDistance'");
    target.itemDistance = finder.castView(view, R.id.stores_distance, "field 'itemDistance'");
  }

  @Override public void unbind(T target) {
    target.itemTitle = null;
    target.itemSubtitle = null;
    target.itemDistance = null;
  }
}
