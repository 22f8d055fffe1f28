/*
 * Lets a logged-in customer change their password. Continue runs the field checks, and only if
 * every one passes sends the customer id, new password and current password through the password
 * requester. The outcome comes back asynchronously as success or error events on the default
 * EventBus, which reach this screen only while it is registered between onStart and onStop.
 * Success toasts and closes the screen, while an error toasts and leaves the form open for another
 * try. Each eye icon toggles masking on its own field.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.events.OnPasswordChangeError;
import com.brasanor.mlapp.legacy.events.OnPasswordChangeSuccess;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.fragments.ProgressDialogFragment;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.legacy.util.validators.PasswordValidator;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.PasswordRequester;

import de.greenrobot.event.EventBus;

import org.json.JSONException;

public class ChangePasswordActivity extends BaseActivity {

    @Bind(R.id.app_toolbar) View viewToolbar;

    @Bind(R.id.edit_pwd) EditText editPwd;
    @Bind(R.id.edit_new_pwd) EditText editNewPwd;
    @Bind(R.id.edit_confirm_pwd) EditText editConfirmPwd;
    
    @Bind(R.id.show_img) ImageView imageShowPwd;
    @Bind(R.id.show_new_img) ImageView imageShowNewPwd;
    @Bind(R.id.show_confirm_img) ImageView imageShowConfirmPwd;

    /**
     * Guards the progress dialog so the same fragment is never shown twice; reset whenever it is
     * hidden.
     */
    private boolean isLoading;
    private ProgressDialogFragment progressDialogFragment;

    private Toolbar mToolbar;

    /**
     * Created in onCreate; the requester reports results through the EventBus events handled
     * below.
     */
    PasswordRequester passwordRequester;

    public static Intent launchFrom(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events posted while stopped are not delivered
        // here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        ApiGee apiGee = MLApplication.get().coreComponent().apigee();
        passwordRequester = new PasswordRequester(apiGee);

        TrackerManager.getInstance()
                     .trackScreen(this, "Seu Espaço - Senha de Acesso");

        initProgressDialogFragment();

        // The layout's toolbar id wraps an inner view; the real Toolbar is found inside that
        // wrapper.
        mToolbar = ButterKnife.findById(viewToolbar, R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_change_password));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            iconNavigation = Utils.changeIconColor(this, iconNavigation,
                    android.R.color.white);
            mToolbar.setNavigationIcon(iconNavigation);
        }

        // Each listener holds the field it toggles, so each icon only affects the field beside it.
        imageShowConfirmPwd.setOnClickListener(new ShowPwdClickListener(editConfirmPwd));
        imageShowNewPwd.setOnClickListener(new ShowPwdClickListener(editNewPwd));
        imageShowPwd.setOnClickListener(new ShowPwdClickListener(editPwd));
    }

    /**
     * A JSONException from the request is only printed, and the user sees no message.
     */
    @OnClick(R.id.button_continue) void onContinueClicked(View v) {
        try {
            update();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order: current, confirm field, new field, then that the two new
     * entries match. The first failure shows one toast and stops. Emptiness and validity are
     * judged on trimmed text, but the match compares the untrimmed text, so "abc123 " and "abc123"
     * pass the earlier checks yet fail here.
     */
    private boolean checkFields() {
        String currentPass = editPwd.getText().toString().trim();
        if (currentPass.length() == 0) {
            toast(R.string.personal_customer_check_oldpwd);
            return false;
        }
        if (!validPassword(currentPass)) {
            return false;
        }

        String newPassword = editConfirmPwd.getText().toString().trim();
        if (newPassword.length() == 0) {
            toast(R.string.personal_customer_check_pwdconfirm);
            return false;
        }
        if ((!validPassword(newPassword))) {
            return false;
        }

        String confirmNewPassword = editNewPwd.getText().toString().trim();
        if (confirmNewPassword.length() == 0) {
            toast(R.string.personal_customer_check_pwd);
            return false;
        }
        if ((!validPassword(confirmNewPassword))) {
            return false;
        }

        if (!editConfirmPwd.getText().toString().equals(editNewPwd.getText().toString())) {
            toast(R.string.personal_customer_check_same);
            return false;
        }

        return true;
    }

    private void toast(int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The values sent are the untrimmed field texts, not the trimmed copies checked in
     * checkFields.
     */
    private void update() throws JSONException {
        if (!checkFields()) {
            return;
        }

        passwordRequester.changePassword(
                UserManager.instance().getCurrentUser().getCustomer().getId(),
                editNewPwd.getText().toString(),
                editPwd.getText().toString());
    }

    /**
     * Dismisses any progress dialog before finishing, so it does not outlive the screen.
     */
    public void onEvent(OnPasswordChangeSuccess event) {
        Toast.makeText(this,
                getResources().getString(R.string.change_pwd_success),
                Toast.LENGTH_LONG).show();
        hideLoadingIfNeeded();
        finish();
    }

    /**
     * The screen stays open with the fields as typed so the user can retry.
     */
    public void onEvent(OnPasswordChangeError event) {
        Toast.makeText(this,
                getResources().getString(R.string.change_pwd_error),
                Toast.LENGTH_LONG).show();
        hideLoadingIfNeeded();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Built once in onCreate with the loading message, then reused for every show and dismiss.
     */
    private void initProgressDialogFragment() {
        isLoading = false;
        final String message = getString(R.string.loading_customer);
        progressDialogFragment = ProgressDialogFragment.newInstance(message);
    }

    /**
     * Adds the dialog under its tag only when not already loading.
     */
    private void showLoading() {
        if (!isLoading) {
            isLoading = true;
            progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
        }
    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws when an event arrives
     * after state was saved; isAdded skips dialogs never shown.
     */
    private void hideLoadingIfNeeded() {
        isLoading = false;
        if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * A fresh validator per call; any rejection shows the same generic invalid-password toast,
     * whichever field failed.
     */
    private boolean validPassword(String password) {
        PasswordValidator passwordValidator = new PasswordValidator();
        if (!passwordValidator.validate(password)) {
            toast(R.string.register_field_pwd_invalid);
            return false;
        }
        return true;
    }

    /**
     * A null transformation shows plain text, so each click flips the field between masked and
     * visible.
     */
    class ShowPwdClickListener implements View.OnClickListener {

        private EditText edit;

        public ShowPwdClickListener(EditText edit) {
            this.edit = edit;
        }

        @Override
        public void onClick(View v) {
            if (edit.getTransformationMethod() == null) {
                edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                edit.setTransformationMethod(null);
            }
        }
    }
}
