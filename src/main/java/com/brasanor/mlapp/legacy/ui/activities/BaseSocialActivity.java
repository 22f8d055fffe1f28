package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.brasanor.mlapp.bean.SocialInfo;
import com.brasanor.mlapp.legacy.events.OnFacebookGraphRetry;
import com.brasanor.mlapp.legacy.events.OnFacebookLoginCanceled;
import com.brasanor.mlapp.legacy.events.OnFacebookLoginFailed;
import com.brasanor.mlapp.legacy.events.OnFacebookLoginSuccess;
import com.brasanor.mlapp.legacy.util.SocialInfoUtils;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

/**
 * Base of the screens that sign in with Facebook or Google. The subclass hears the outcome through
 * onSocialLoginDone, onSocialLoginFail and onSocialLoginCanceled. The screen is registered on the
 * bus between onStart and onStop, for the Facebook events and for the subclass's own events.
 */
public abstract class BaseSocialActivity extends BaseActivity {

    private static final int GOOGLE_SIGN_IN_REQUEST = 9001;

    private CallbackManager facebookCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        facebookCallbackManager = CallbackManager.Factory.create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    protected void loginOnFacebook() {
        try {
            LoginManager loginManager = LoginManager.getInstance();
            loginManager.registerCallback(facebookCallbackManager, SocialInfoUtils.FACEBOOK_SIGN_IN_CALLBACK);
            loginManager.logInWithReadPermissions(this, SocialInfoUtils.FACEBOOK_PERMISSIONS);
        } catch (RuntimeException e) {
            // The SDK refuses to start when it was not set up with an application id.
            Timber.e(e, "Facebook sign-in unavailable");
            onSocialLoginFail(SocialInfo.SocialOrigin.FACEBOOK);
        }
    }

    protected void loginOnGoogle() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestEmail()
                .requestProfile()
                .build();
        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), GOOGLE_SIGN_IN_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GOOGLE_SIGN_IN_REQUEST) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                onSocialLoginDone(SocialInfoUtils.getInfoFromGoogle(account));
            } catch (ApiException e) {
                if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    onSocialLoginCanceled();
                } else {
                    onSocialLoginFail(SocialInfo.SocialOrigin.GOOGLE);
                }
            }
        } else {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onEvent(OnFacebookLoginSuccess event) {
        onSocialLoginDone(event.getInfo());
    }

    public void onEvent(OnFacebookLoginFailed event) {
        onSocialLoginFail(SocialInfo.SocialOrigin.FACEBOOK);
    }

    public void onEvent(OnFacebookLoginCanceled event) {
        onSocialLoginCanceled();
    }

    public void onEvent(OnFacebookGraphRetry event) {
        SocialInfoUtils.getFacebookUserInfo(event.getLoginResult());
    }

    protected abstract void onSocialLoginDone(SocialInfo info);

    protected abstract void onSocialLoginFail(SocialInfo.SocialOrigin origin);

    protected abstract void onSocialLoginCanceled();
}
