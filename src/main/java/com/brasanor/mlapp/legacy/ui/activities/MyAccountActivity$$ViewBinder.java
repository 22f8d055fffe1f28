package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.account_name, "field 'textName'");
    target.textName = (TextView) finder.castView(view, R.id.account_name, "field 'textName'");
    view = (View) finder.findRequiredView(source, R.id.account_email, "field 'textEmail'");
    target.textEmail = (TextView) finder.castView(view, R.id.account_email, "field 'textEmail'");
    view = (View) finder.findRequiredView(source, R.id.account_logout, "field 'buttonLogout' and method 'onLogoutClicked'");
    target.buttonLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
    int[] entries = {
        R.id.account_personal_data,
        R.id.account_password,
        R.id.account_creditcards,
        R.id.account_addresses,
        R.id.account_notifications,
        R.id.account_orders };
    for (int id : entries) {
      view = (View) finder.findRequiredView(source, id, "method 'onEntryClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEntryClicked(p0);
        }
      });
    }
    view = (View) finder.findRequiredView(source, R.id.account_terms, "method 'onTermsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mToolbar = null;
    target.textName = null;
    target.textEmail = null;
    target.buttonLogout = null;
  }
}
