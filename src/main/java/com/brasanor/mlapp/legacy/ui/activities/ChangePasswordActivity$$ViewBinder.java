/*
 * Binds the change-password screen: three password fields, the three eye icons beside them, the
 * toolbar wrapper and the continue button. Each view is found as required, so a layout missing any
 * of these ids fails at bind time with an error naming the field or method. The continue button is
 * never stored; it only receives a click listener that forwards to onContinueClicked on the
 * activity.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity>
    extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Kept as a plain View with no cast; the activity looks up the inner Toolbar inside it itself.
    view = (View) finder.findRequiredView(source, R.id.app_toolbar, "field 'viewToolbar'");
    target.viewToolbar = view;
    view = (View) finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = (EditText) finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = (View) finder.findRequiredView(source, R.id.edit_new_pwd, "field 'editNewPwd'");
    target.editNewPwd = (EditText) finder.castView(view, R.id.edit_new_pwd, "field 'editNewPwd'");
    view = (View) finder.findRequiredView(source, R.id.edit_confirm_pwd, "field 'editConfirmPwd'");
    target.editConfirmPwd = (EditText) finder.castView(view, R.id.edit_confirm_pwd, "field 'editConfirmPwd'");
    view = (View) finder.findRequiredView(source, R.id.show_img, "field 'imageShowPwd'");
    target.imageShowPwd = (ImageView) finder.castView(view, R.id.show_img, "field 'imageShowPwd'");
    view = (View) finder.findRequiredView(source, R.id.show_new_img, "field 'imageShowNewPwd'");
    target.imageShowNewPwd = (ImageView) finder.castView(view, R.id.show_new_img, "field 'imageShowNewPwd'");
    view = (View) finder.findRequiredView(source, R.id.show_confirm_img, "field 'imageShowConfirmPwd'");
    target.imageShowConfirmPwd = (ImageView) finder.castView(view, R.id.show_confirm_img, "field 'imageShowConfirmPwd'");
    view = (View) finder.findRequiredView(source, R.id.button_continue, "method 'onContinueClicked'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so a double tap on continue does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked(p0);
      }
    });
  }

  /**
   * Only stored fields are cleared; the click listener stays attached to the button view.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.viewToolbar = null;
    target.editPwd = null;
    target.editNewPwd = null;
    target.editConfirmPwd = null;
    target.imageShowPwd = null;
    target.imageShowNewPwd = null;
    target.imageShowConfirmPwd = null;
  }
}
