package com.brasanor.mlapp.legacy.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.CheckoutEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.bean.SocialInfo;
import com.brasanor.mlapp.legacy.bean.Basket;
import com.brasanor.mlapp.legacy.bean.LoginSource;
import com.brasanor.mlapp.legacy.events.OnLoginError;
import com.brasanor.mlapp.legacy.events.OnLoginSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnPasswordResetError;
import com.brasanor.mlapp.legacy.events.OnPasswordResetSuccess;
import com.brasanor.mlapp.legacy.events.SendPwdRequest;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.fragments.ForgotPwdDialogFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ProgressDialogFragment;
import com.brasanor.mlapp.legacy.util.validators.EmailValidator;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.OauthRequester;
import com.brasanor.mlapp.networking.requesters.PasswordRequester;
import com.brasanor.mlapp.networking.requesters.UserInteractionsRequester;
import com.brasanor.mlapp.networking.requesters.WishlistRequester;

/**
 * Logs a customer in with e-mail and password, or with Facebook or Google. On success the user is
 * saved, the guest's interactions and wishlist are merged into the customer, and the screen
 * finishes with RESULT_OK and the LoginSource it was started with (EXTRA_LOGIN_SOURCE), for the
 * caller to go on.
 */
public class LoginActivity extends BaseSocialActivity {

    private static final String EXTRA_TRACK_CHECKOUT_STEP = "track_checkout_step";
    public static final String EXTRA_LOGIN_SOURCE = "login_source";
    private static final int REGISTER_REQUEST = 333;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.edit_email) EditText editEmail;
    @Bind(R.id.edit_pwd) EditText editPwd;

    private SocialInfo socialInfo;
    private LoginSource loginSource;
    private ProgressDialogFragment progressDialogFragment;
    private boolean isLoading;

    OauthRequester oauthRequester;
    PasswordRequester passwordRequester;
    UserInteractionsRequester interactionsRequester;
    WishlistRequester wishlistRequester;

    public static Intent launchFrom(Context from) {
        return new Intent(from, LoginActivity.class);
    }

    public static Intent launchWithStepTracking(Context from) {
        Intent intent = new Intent(from, LoginActivity.class);
        intent.putExtra(EXTRA_TRACK_CHECKOUT_STEP, true);
        return intent;
    }

    public static Intent launchWithRedirectInfo(Context from, LoginSource source) {
        Intent intent = new Intent(from, LoginActivity.class);
        intent.putExtra(EXTRA_LOGIN_SOURCE, source);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        oauthRequester = new OauthRequester(MLApplication.get().coreComponent().authenticationAPI(),
                MLApplication.get().coreComponent().tokenStorage());
        passwordRequester = new PasswordRequester(apigee);
        interactionsRequester = new UserInteractionsRequester(apigee);
        wishlistRequester = new WishlistRequester(apigee);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.title_activity_login);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loginSource = (LoginSource) getIntent().getSerializableExtra(EXTRA_LOGIN_SOURCE);
        progressDialogFragment = ProgressDialogFragment.newInstance(getString(R.string.loading_customer));

        TrackerManager.getInstance().trackScreen(this, "Login");
        if (getIntent().hasExtra(EXTRA_TRACK_CHECKOUT_STEP)) {
            trackCheckoutStep();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.button_login)
    void onLoginClicked() {
        TrackerManager.getInstance().trackEvent(this, "Login Cliente", "Login", "Entrar");
        String email = editEmail.getText().toString().trim();
        String password = editPwd.getText().toString().trim();

        if (email.length() == 0) {
            toast(R.string.register_field_email);
        } else if (!new EmailValidator().validate(email)) {
            toast(R.string.register_field_email_invalid);
        } else if (password.length() == 0) {
            toast(R.string.login_field_pwd);
        } else {
            socialInfo = null;
            showLoading();
            oauthRequester.loginWithEmail(email, password);
        }
    }

    @OnClick(R.id.show_pwd_img)
    void onShowPwdClicked() {
        if (editPwd.getTransformationMethod() == null) {
            editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editPwd.setTransformationMethod(null);
        }
    }

    @OnClick(R.id.forgot_pwd_text)
    void onForgotPwdClicked() {
        TrackerManager.getInstance().trackEvent(this, "Login Cliente", "Login", "Esqueceu a senha");
        ForgotPwdDialogFragment.newInstance().show(getSupportFragmentManager(), ForgotPwdDialogFragment.FORGOT_DIALOG);
    }

    @OnClick(R.id.button_register)
    void onRegisterClicked() {
        TrackerManager.getInstance().trackEvent(this, "Login Cliente", "Login", "Criar cadastro");
        Intent intent = getIntent().hasExtra(EXTRA_TRACK_CHECKOUT_STEP)
                ? RegisterActivity.launchWithStepTracking(this)
                : RegisterActivity.launchFrom(this);
        startActivityForResult(intent, REGISTER_REQUEST);
    }

    @OnClick(R.id.facebook_sign_in)
    void onFacebookClicked() {
        TrackerManager.getInstance().trackEvent(this, "Login Cliente", "Login", "facebook");
        loginOnFacebook();
    }

    @OnClick(R.id.google_sign_in)
    void onGoogleClicked() {
        TrackerManager.getInstance().trackEvent(this, "Login Cliente", "Login", "google");
        loginOnGoogle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A customer who registered from here is already logged in by the register screen.
        if (requestCode == REGISTER_REQUEST && resultCode == Activity.RESULT_OK) {
            Intent result = new Intent();
            result.putExtra(EXTRA_LOGIN_SOURCE, loginSource);
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    @Override
    protected void onSocialLoginDone(SocialInfo info) {
        socialInfo = info;
        showLoading();
        oauthRequester.loginWithSocial(info);
    }

    @Override
    protected void onSocialLoginFail(SocialInfo.SocialOrigin origin) {
        hideLoadingIfNeeded();
        toast(R.string.social_connect_error);
    }

    @Override
    protected void onSocialLoginCanceled() {
        hideLoadingIfNeeded();
    }

    public void onEvent(SendPwdRequest event) {
        if (!new EmailValidator().validate(event.getEmail().trim())) {
            toast(R.string.register_field_email_invalid);
        } else {
            showLoading();
            passwordRequester.sendPasswordReset(event.getEmail().trim());
        }
    }

    public void onEvent(OnPasswordResetSuccess event) {
        hideLoadingIfNeeded();
        toast(R.string.forgot_pwd_sent);
    }

    public void onEvent(OnPasswordResetError event) {
        hideLoadingIfNeeded();
        toast(R.string.forgot_pwd_error);
    }

    public void onEvent(OnLoginSuccess event) {
        hideLoadingIfNeeded();

        Customer customer = event.getResponse().getCustomer();
        // Read before saving, so the guest's temporary id is still there for the merges below.
        ApplicationUser previousUser = UserManager.instance().getCurrentUser();
        if (socialInfo != null) {
            UserManager.instance().saveApplicationUser(customer, socialInfo);
        } else {
            UserManager.instance().saveApplicationUser(customer);
        }

        AppsFlyerLib.getInstance().setCustomerUserId(customer.getId());
        MLApplication.getInstance().trackUser(UserManager.instance().getCurrentUser());
        MLApplication.get().registerPushToken();

        if (previousUser.getStatus() == ApplicationUser.Status.GUEST) {
            String tempId = previousUser.getCustomer().getId();
            String newId = customer.getId();
            interactionsRequester.merge(tempId, newId);
            if (newId != null) {
                wishlistRequester.merge(tempId, newId);
            }
        }

        // The redirect info goes back to the caller, which resumes where the user was sent from.
        Intent data = new Intent();
        data.putExtra(EXTRA_LOGIN_SOURCE, loginSource);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public void onEvent(OnLoginError event) {
        hideLoadingIfNeeded();
        if (socialInfo != null && event.getCode() == 401) {
            // No customer is linked to this social account yet: it has to be registered first.
            toast(R.string.login_social_not_registered);
        } else {
            toast(R.string.login_error);
        }
    }

    public void onEvent(OnNetworkError event) {
        hideLoadingIfNeeded();
        toast(R.string.network_error);
    }

    private void trackCheckoutStep() {
        Basket basket = MLApplication.getBasket();
        CheckoutEvent event = new CheckoutEvent();
        // The basket is step one, this login is step two and the register screen is step three.
        event.setStep(2);
        event.setBasketProducts(basket.getProducts());
        event.setPrice(basket.getTotal());
        TrackerManager.getInstance().trackCustom(this, event);
    }

    private void showLoading() {
        if (!isLoading) {
            isLoading = true;
            progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
        }
    }

    private void hideLoadingIfNeeded() {
        isLoading = false;
        if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }

    private void toast(int messageResId) {
        Toast.makeText(this, getString(messageResId), Toast.LENGTH_LONG).show();
    }
}
