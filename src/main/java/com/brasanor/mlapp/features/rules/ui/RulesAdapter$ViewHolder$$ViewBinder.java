/*
 * Finds a rule row's title and subtitle TextViews inside the inflated item view and assigns them
 * to the ViewHolder, clearing both on unbind. It has no parent binder, and a missing or wrongly
 * typed view fails with the quoted field name.
 */
package com.brasanor.mlapp.features.rules.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class RulesAdapter$ViewHolder$$ViewBinder<T extends com.brasanor.mlapp.features.rules.ui.RulesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.rule_title, "field 'title'");
    target.title = finder.castView(view, R.id.rule_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rule_subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.rule_subtitle, "field 'subtitle'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.subtitle = null;
  }
}
