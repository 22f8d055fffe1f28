/*
 * Screen where the signed-in customer changes their password. onCreate injects dependencies, binds
 * views, builds a PasswordChanger from the injected PasswordService, tracks the screen, and wires
 * the toolbar and the three show/hide toggles. Tapping continue validates the three fields
 * locally, showing one toast for the first problem found, and only then sends the change request
 * with the session's customer id. The result comes back as success or error events on the
 * EventBus, which this activity is subscribed to only between onStart and onStop; success closes
 * the screen, while error leaves it open for another try.
 */
package com.brasanor.mlapp.base.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brasanor.component.toolbar.MlToolbarView;

// The resource names of this screen's R: Java sees no Kotlin typealiases (mz.account.IdRes …).
import mz.resources.R;
import mz.accountevents.PasswordChangeErrorEvent;
import mz.accountevents.PasswordChangeSuccessEvent;
import mz.toolbar.BackNavigationListener;
import mz.toolbar.ToolbarConfig;
import mz.loading.LoadingDialog;
import mz.base.BaseActivity;
import mz.session.SessionManager;
import mz.tracking.TrackerManager;
import mz.eventannotations.Subscribe;
import mz.logging.LogUtil;
import mz.injection.Injector;
import mz.password.PasswordService;
import mz.passwordchange.PasswordChanger;
import mz.validation.PasswordValidator;
import mz.eventbus.EventBus;

import org.json.JSONException;

public class ChangePasswordActivity extends BaseActivity implements BackNavigationListener {

    EditText oldPasswordEdit;

    EditText newPasswordEdit;

    EditText confirmPasswordEdit;

    ImageView showOldImage;

    ImageView showNewImage;

    ImageView showConfirmImage;

    /**
     * analytics, passwordService and sessionManager are assigned nowhere in this class; onCreate
     * calls Injector.injectActivity(this) before any of them is used.
     */
    TrackerManager analytics;

    PasswordService passwordService;

    SessionManager sessionManager;

    /**
     * Built in onCreate from passwordService, so it can only be created after injection has run.
     */
    PasswordChanger passwordChanger;
    /**
     * Stays null until showLoading runs; dismissLoading checks for that.
     */
    private LoadingDialog loadingDialog;


    private void bindViews() {
        oldPasswordEdit = findViewById(R.id.edit_pwd);
        newPasswordEdit = findViewById(R.id.edit_new_pwd);
        confirmPasswordEdit = findViewById(R.id.edit_confirm_pwd);
        showOldImage = findViewById(R.id.show_img);
        showNewImage = findViewById(R.id.show_new_img);
        showConfirmImage = findViewById(R.id.show_confirm_img);
        findViewById(R.id.button_continue).setOnClickListener(view -> handleContinueClick(view));
    }

    private void handleContinueClick(View v) {
        onContinueClick(v);
    }

    /**
     * A JSONException from the submit path is only logged, so the user sees no toast for it.
     */
    void onContinueClick(View v) {
        try {
            submitPasswordChange();
        } catch (JSONException e) {
            LogUtil.e(e);
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    private void submitPasswordChange() throws JSONException {
        if (validateFields()) {
            // Arguments go in the order customer id, new password, old password; nothing is sent
            // unless every check in validateFields passes.
            passwordChanger.changePassword(sessionManager.getSession().getCustomer().getId(), newPasswordEdit.getText().toString(), oldPasswordEdit.getText().toString());
        }
    }

    /**
     * The same invalid-password toast is shown whichever field fails, so the user is not told
     * which field it was.
     */
    private boolean isValidPassword(String password) {
        if (!new PasswordValidator().isValid(password)) {
            showToast(R.string.change_pwd_field_pwd_invalid);
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order (old, confirm, new, then match) and stop at the first failure,
     * so at most one toast appears. Text is trimmed first, so a field holding "   " counts as
     * empty; for example, a blank old password shows personal_customer_check_oldpwd and nothing
     * else is checked.
     */
    private boolean validateFields() {
        String oldPassword = oldPasswordEdit.getText().toString().trim();

        if (oldPassword.length() == 0) {
            showToast(R.string.personal_customer_check_oldpwd);
            return false;
        }

        if (!isValidPassword(oldPassword)) return false;

        String confirmPassword = confirmPasswordEdit.getText().toString().trim();

        if (confirmPassword.length() == 0) {
            showToast(R.string.personal_customer_check_pwdconfirm);
            return false;
        }

        if (!isValidPassword(confirmPassword)) return false;

        String newPassword = newPasswordEdit.getText().toString().trim();

        if (newPassword.length() == 0) {
            showToast(R.string.personal_customer_check_pwd);
            return false;
        }

        if (!isValidPassword(newPassword)) return false;

        // The comparison is exact and case-sensitive, so "Abc123" and "abc123" are rejected as
        // different.
        if (!confirmPasswordEdit.getText().toString().equals(newPasswordEdit.getText().toString())) {
            showToast(R.string.personal_customer_check_same);
            return false;
        }

        return true;
    }

    /**
     * Takes a string resource id, not literal text.
     */
    private void showToast(int message) {
        Toast.makeText(ChangePasswordActivity.this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * On success the toast is long, loading is dismissed, and finish() closes the screen.
     */
    @Subscribe
    public void onEvent(PasswordChangeSuccessEvent response) {
        Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.change_pwd_success), Toast.LENGTH_LONG).show();
        dismissLoading();
        finish();
    }

    /**
     * On error the screen stays open with the fields filled, so the user can correct them and
     * retry.
     */
    @Subscribe
    public void onEvent(PasswordChangeErrorEvent response) {
        Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.change_pwd_error), Toast.LENGTH_LONG).show();
        dismissLoading();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * A dialog that was created but never added is left alone, and the null check covers calls
     * made before showLoading.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Only creates the dialog with the loading_customer text; dismissLoading acts on it only once
     * it has been added.
     */
    private void showLoading() {
        loadingDialog = LoadingDialog.newInstance(getString(R.string.loading_customer));
    }


    private void setupToolbar() {
        MlToolbarView toolbarView = findViewById(R.id.toolbar);
        ToolbarConfig toolbarConfig = new ToolbarConfig(getString(R.string.title_activity_change_password));
        toolbarView.configure(toolbarConfig);
    }

    public ChangePasswordActivity() {
        // Hands the layout id to BaseActivity, which owns the content view the findViewById calls
        // search.
        super(R.layout.activity_change_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before bindViews and before passwordChanger and analytics are used, because
        // those depend on the injected fields.
        Injector.injectActivity(this);

        bindViews();
        passwordChanger = new PasswordChanger(passwordService);


        analytics.trackScreen("Seu Espa\u00e7o - Senha de Acesso");
        showLoading();
        setupToolbar();

        // Each toggle pairs one field with its own icon, so the three fields switch independently.
        showConfirmImage.setOnClickListener(new ChangePasswordActivity.PasswordVisibilityToggle(confirmPasswordEdit, showConfirmImage));
        showNewImage.setOnClickListener(new ChangePasswordActivity.PasswordVisibilityToggle(newPasswordEdit, showNewImage));
        showOldImage.setOnClickListener(new ChangePasswordActivity.PasswordVisibilityToggle(oldPasswordEdit, showOldImage));

        // The autofill APIs exist only from API 26. The old password is marked as a password hint,
        // while the new and confirm fields are excluded so autofill does not fill them with the
        // stored password.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            oldPasswordEdit.setAutofillHints(View.AUTOFILL_HINT_PASSWORD);

            newPasswordEdit.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
            confirmPasswordEdit.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so the result events are handled only
        // while the screen is visible.
        EventBus.register(this);
    }

    @Override
    protected void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    /**
     * Inner (non-static) so it can reach ChangePasswordActivity.this to load the drawables.
     */
    class PasswordVisibilityToggle implements View.OnClickListener {
        private EditText passwordField;
        private ImageView toggleIcon;


        public PasswordVisibilityToggle(EditText passwordField, ImageView toggleIcon) {
            this.passwordField = passwordField;
            this.toggleIcon = toggleIcon;
        }

        @Override
        public void onClick(View v) {
            // A null transformation means the text is currently shown in plain form, so a click
            // masks it and shows ic_show_password; otherwise the click removes the mask and shows
            // ic_hide_password.
            if (passwordField.getTransformationMethod() == null) {
                toggleIcon.setImageDrawable(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.ic_show_password));
                passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                toggleIcon.setImageDrawable(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.ic_hide_password));
                passwordField.setTransformationMethod(null);
            }
        }
    }
}
