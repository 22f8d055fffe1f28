/*
 * Binds the welcome text view into the target's textView field and sends debounced taps on the
 * continue button to onContinueClicked. Both ids are required, so a layout missing either one
 * fails at bind time.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class WellcomeSuccessActivity$$ViewBinder<T extends WellcomeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_wellcome, "field 'textView'");
    target.textView = finder.castView(view, R.id.text_wellcome, "field 'textView'");
    view = finder.findRequiredView(source, R.id.button_continue, "method 'onContinueClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onContinueClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Unbind clears only the text field, and the button listener stays on its view.
    target.textView = null;
  }
}
