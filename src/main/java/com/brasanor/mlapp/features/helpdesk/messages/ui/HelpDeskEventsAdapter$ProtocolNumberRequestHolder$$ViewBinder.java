/*
 * Connects a ProtocolNumberRequestHolder to its item view. bind finds the required
 * txt_complaint_protocol_number view, casts it and assigns it to protocolNumberLabel. unbind sets
 * that field back to null.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class HelpDeskEventsAdapter$ProtocolNumberRequestHolder$$ViewBinder<T extends HelpDeskEventsAdapter.ProtocolNumberRequestHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_complaint_protocol_number, "field 'protocolNumberLabel'");
    target.protocolNumberLabel = finder.castView(view, R.id.txt_complaint_protocol_number, "field 'protocolNumberLabel'");
  }

  @Override public void unbind(T target) {
    target.protocolNumberLabel = null;
  }
}
