/*
 * Connects RuleDetailActivity's view fields to its layout: bind first lets the base activity's
 * binder run, then finds each required view by id and casts it into the matching field, and unbind
 * clears those same fields after the base unbind. The quoted string names the field so a failed
 * lookup or cast can report which one.
 */
package com.brasanor.mlapp.features.rules.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

public class RuleDetailActivity$$ViewBinder<T extends RuleDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout, so each of these five ids must
    // exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rule_first_title, "field 'firstTextView'");
    target.firstTextView = finder.castView(view, R.id.rule_first_title, "field 'firstTextView'");
    view = finder.findRequiredView(source, R.id.rule_second_title, "field 'secondTextView'");
    target.secondTextView = finder.castView(view, R.id.rule_second_title, "field 'secondTextView'");
    view = finder.findRequiredView(source, R.id.rule_third_title, "field 'thirdTextView'");
    target.thirdTextView = finder.castView(view, R.id.rule_third_title, "field 'thirdTextView'");
    view = finder.findRequiredView(source, R.id.rule_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.rule_text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.firstTextView = null;
    target.secondTextView = null;
    target.thirdTextView = null;
    target.textView = null;
  }
}
