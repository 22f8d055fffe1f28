/*
 * Connects a ChatItemHolder to its item view. bind looks up the required view with id message and
 * stores it in the holder's message field. unbind sets that field back to null.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class HelpDeskEventsAdapter$ChatItemHolder$$ViewBinder<T extends HelpDeskEventsAdapter.ChatItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
  }

  @Override public void unbind(T target) {
    target.message = null;
  }
}
