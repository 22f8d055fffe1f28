/*
 * Binds the legal text view, progress bar and toolbar of the legal terms screen by view ID, on top
 * of the base activity's bindings, and nulls the same three fields in unbind.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class LegalTermsActivity$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.activities.LegalTermsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is followed by a cast to the field's declared type. A missing ID or a view of
    // the wrong type fails here, and the message names the field.
    view = finder.findRequiredView(source, R.id.legal_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.legal_text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.progress_terms, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_terms, "field 'progress'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.textView = null;
    target.progress = null;
    target.mToolbar = null;
  }
}
