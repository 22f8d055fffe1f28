package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.edit_email, "field 'editEmail'");
    target.editEmail = (EditText) finder.castView(view, R.id.edit_email, "field 'editEmail'");
    view = (View) finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = (EditText) finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = (View) finder.findRequiredView(source, R.id.button_login, "method 'onLoginClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.show_pwd_img, "method 'onShowPwdClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowPwdClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.forgot_pwd_text, "method 'onForgotPwdClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPwdClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.button_register, "method 'onRegisterClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.facebook_sign_in, "method 'onFacebookClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.google_sign_in, "method 'onGoogleClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mToolbar = null;
    target.editEmail = null;
    target.editPwd = null;
  }
}
