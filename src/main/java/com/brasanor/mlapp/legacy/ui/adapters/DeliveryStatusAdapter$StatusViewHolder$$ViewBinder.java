/*
 * Looks up the R.id.text_status and R.id.text_time views inside the source and assigns them to
 * textStatus and textTime of a DeliveryStatusAdapter.StatusViewHolder; unbind sets both back to
 * null.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class DeliveryStatusAdapter$StatusViewHolder$$ViewBinder<T extends DeliveryStatusAdapter.StatusViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the quoted field, when the row layout lacks that id.
    view = finder.findRequiredView(source, R.id.text_status, "field 'textStatus'");
    target.textStatus = finder.castView(view, R.id.text_status, "field 'textStatus'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
  }

  @Override public void unbind(T target) {
    target.textStatus = null;
    target.textTime = null;
  }
}
