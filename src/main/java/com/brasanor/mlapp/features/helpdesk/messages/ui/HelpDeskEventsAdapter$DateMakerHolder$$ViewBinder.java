/*
 * Connects a DateMakerHolder to its item view. bind finds the required txt_date_marker view, casts
 * it and stores it in dateLabel. unbind clears that field again.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class HelpDeskEventsAdapter$DateMakerHolder$$ViewBinder<T extends HelpDeskEventsAdapter.DateMakerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_date_marker, "field 'dateLabel'");
    target.dateLabel = finder.castView(view, R.id.txt_date_marker, "field 'dateLabel'");
  }

  @Override public void unbind(T target) {
    target.dateLabel = null;
  }
}
