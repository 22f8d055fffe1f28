/*
 * Binds the payment error screen's toolbar and wires its ok button and payment methods area to the
 * matching activity methods through debounced click listeners. The finder throws when any of these
 * ids is missing from the layout.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class CompletePurchaseErrorActivity$$ViewBinder<T extends CompletePurchaseErrorActivity>
    extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The clicked views are never stored on the activity, so unbind has only the toolbar to clear.
    view = (View) finder.findRequiredView(source, R.id.button_ok, "method 'onClickOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.view_payment_methods, "method 'onClickEditPaymentMethod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditPaymentMethod();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
  }
}
