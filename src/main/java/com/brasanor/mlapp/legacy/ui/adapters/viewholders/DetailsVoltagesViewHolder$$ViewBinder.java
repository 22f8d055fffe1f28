/*
 * Finds the radiogroup_voltage view in the source, casts it to the holder's RecyclerView field and
 * stores it; unbind clears that field.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

// Generated code from Butter Knife. Do not modify!
public class DetailsVoltagesViewHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.viewholders.DetailsVoltagesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radiogroup_voltage, "field 'recyclerViewVoltages'");
    // The cast fails at bind time if the layout's view with that id is not a RecyclerView.
    target.recyclerViewVoltages = finder.castView(view, R.id.radiogroup_voltage, "field 'recyclerViewVoltages'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewVoltages = null;
  }
}
