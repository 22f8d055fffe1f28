/*
 * Connects a RegisterActivity's form fields, social-login section and buttons to its layout
 * through ButterKnife's Finder. bind runs the BaseActivity binder first, then looks up and casts
 * fourteen views into fields. Seven of them are text inputs that share one focus handler,
 * onFocusChange, which receives the field so it can tell which input changed. Six clickable views
 * get debounced click listeners: continue, Facebook and Google sign-in, the calendar icon, and two
 * show-password icons that share one handler. unbind nulls the fourteen fields, while the
 * listeners stay on the views.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.widget.BezelImageView;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView throws if the id is not in the layout, and castView throws if the view
        // has another type; the quoted description appears in that error.
        View view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        // The description names both the field and the method, because this one view is used for
        // both bindings.
        view = (View) finder.findRequiredView(source, R.id.edit_cpf, "field 'editCpf' and method 'onFocusChange'");
        target.editCpf = (EditText) finder.castView(view, R.id.edit_cpf, "field 'editCpf'");
        // The hasFocus flag p1 is not passed on, so onFocusChange runs both when the field gains
        // focus and when it loses it; the handler must check focus itself if that matters.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // castParam turns the generic View into an EditText and throws an error naming
                // onFocusChange and parameter 0 if it is a different type.
                target.onFocusChange((EditText) finder.castParam(p0, "onFocusChange", 0, "onFocusChange", 0));
            }
        });
        // This is the same handler as for the CPF field, so onFocusChange tells the inputs apart
        // only by the EditText it receives.
        view = (View) finder.findRequiredView(source, R.id.edit_name, "field 'editName' and method 'onFocusChange'");
        target.editName = (EditText) finder.castView(view, R.id.edit_name, "field 'editName'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange((EditText) finder.castParam(p0, "onFocusChange", 0, "onFocusChange", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_email, "field 'editEmail' and method 'onFocusChange'");
        target.editEmail = (EditText) finder.castView(view, R.id.edit_email, "field 'editEmail'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange((EditText) finder.castParam(p0, "onFocusChange", 0, "onFocusChange", 0));
            }
        });
        // Both password inputs report through the shared focus handler, like the other text
        // fields.
        view = (View) finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd' and method 'onFocusChange'");
        target.editPwd = (EditText) finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange((EditText) finder.castParam(p0, "onFocusChange", 0, "onFocusChange", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_confirm_pwd, "field 'editConfirmPwd' and method 'onFocusChange'");
        target.editConfirmPwd = (EditText) finder.castView(view, R.id.edit_confirm_pwd, "field 'editConfirmPwd'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange((EditText) finder.castParam(p0, "onFocusChange", 0, "onFocusChange", 0));
            }
        });
        // The promotion switch is only stored in a field; its state is read from there, with no
        // listener.
        view = (View) finder.findRequiredView(source, R.id.switch_promotion, "field 'switchPromotion'");
        target.switchPromotion = (Switch) finder.castView(view, R.id.switch_promotion, "field 'switchPromotion'");
        // The date input also calls onFocusChange, separately from the calendar icon click bound
        // further down.
        view = (View) finder.findRequiredView(source, R.id.edit_date, "field 'editDate' and method 'onFocusChange'");
        target.editDate = (EditText) finder.castView(view, R.id.edit_date, "field 'editDate'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange((EditText) finder.castParam(p0, "onFocusChange", 0, "onFocusChange", 0));
            }
        });
        // The cell phone input is the last of the seven fields on the shared focus handler.
        view = (View) finder.findRequiredView(source, R.id.edit_cell_phone, "field 'editCellPhone' and method 'onFocusChange'");
        target.editCellPhone = (EditText) finder.castView(view, R.id.edit_cell_phone, "field 'editCellPhone'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange((EditText) finder.castParam(p0, "onFocusChange", 0, "onFocusChange", 0));
            }
        });
        // The social section views are bound as fields only, with no listeners, so the activity
        // shows, hides or fills them itself.
        view = (View) finder.findRequiredView(source, R.id.social_buttons, "field 'socialButtons'");
        target.socialButtons = (LinearLayout) finder.castView(view, R.id.social_buttons, "field 'socialButtons'");
        view = (View) finder.findRequiredView(source, R.id.social_info, "field 'socialInfoContainer'");
        target.socialInfoContainer = (RelativeLayout) finder.castView(view, R.id.social_info, "field 'socialInfoContainer'");
        view = (View) finder.findRequiredView(source, R.id.social_email, "field 'socialEmail'");
        target.socialEmail = (AppCompatTextView) finder.castView(view, R.id.social_email, "field 'socialEmail'");
        view = (View) finder.findRequiredView(source, R.id.social_name, "field 'socialName'");
        target.socialName = (AppCompatTextView) finder.castView(view, R.id.social_name, "field 'socialName'");
        // Cast to the app's BezelImageView widget, which throws if the layout declares a different
        // class there.
        view = (View) finder.findRequiredView(source, R.id.account_image, "field 'imageAccount'");
        target.imageAccount = (BezelImageView) finder.castView(view, R.id.account_image, "field 'imageAccount'");
        // Continue takes no arguments, and the debouncing listener drops a second rapid click.
        view = (View) finder.findRequiredView(source, R.id.btn_continue, "method 'onContinueClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClicked();
            }
        });
        // The Facebook and Google buttons each call their own no-argument sign-in method.
        view = (View) finder.findRequiredView(source, R.id.facebook_sign_in, "method 'onFacebookSigninClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFacebookSigninClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.google_sign_in, "method 'onGoogleButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoogleButtonClicked();
            }
        });
        // The calendar icon has its own click handler, separate from the date field's focus
        // handling.
        view = (View) finder.findRequiredView(source, R.id.calendar_img, "method 'onCalendarClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCalendarClick();
            }
        });
        // Both show-password icons call onShowPwdClicked with the clicked view, which is the only
        // way that one method can tell the password icon from the confirm icon.
        view = (View) finder.findRequiredView(source, R.id.show_pwd_img, "method 'onShowPwdClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowPwdClicked(p0);
            }
        });
        // The confirm-password icon reaches the same method as the password icon above.
        view = (View) finder.findRequiredView(source, R.id.show_confirm_img, "method 'onShowPwdClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowPwdClicked(p0);
            }
        });
    }

    /**
     * The fields are nulled after the superclass unbinds. The seven focus listeners and six click
     * listeners set in bind are not removed.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mToolbar = null;
        target.editCpf = null;
        target.editName = null;
        target.editEmail = null;
        target.editPwd = null;
        target.editConfirmPwd = null;
        target.switchPromotion = null;
        target.editDate = null;
        target.editCellPhone = null;
        target.socialButtons = null;
        target.socialInfoContainer = null;
        target.socialEmail = null;
        target.socialName = null;
        target.imageAccount = null;
    }
}
