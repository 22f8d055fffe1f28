/*
 * Connects a MediationItemHolder to its item view. bind finds the required btn_require_mediation
 * view, casts it and stores it in requireMediationButton. unbind sets that field back to null.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class HelpDeskEventsAdapter$MediationItemHolder$$ViewBinder<T extends HelpDeskEventsAdapter.MediationItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_require_mediation, "field 'requireMediationButton'");
    target.requireMediationButton = finder.castView(view, R.id.btn_require_mediation, "field 'requireMediationButton'");
  }

  @Override public void unbind(T target) {
    target.requireMediationButton = null;
  }
}
