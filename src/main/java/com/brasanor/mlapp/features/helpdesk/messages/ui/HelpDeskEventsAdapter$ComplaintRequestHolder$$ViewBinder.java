/*
 * Connects a ComplaintRequestHolder to its item view. bind finds the required
 * txt_complaint_disclaimer view, casts it and stores it in disclaimerLabel. unbind sets that field
 * back to null.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class HelpDeskEventsAdapter$ComplaintRequestHolder$$ViewBinder<T extends HelpDeskEventsAdapter.ComplaintRequestHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_complaint_disclaimer, "field 'disclaimerLabel'");
    target.disclaimerLabel = finder.castView(view, R.id.txt_complaint_disclaimer, "field 'disclaimerLabel'");
  }

  @Override public void unbind(T target) {
    target.disclaimerLabel = null;
  }
}
