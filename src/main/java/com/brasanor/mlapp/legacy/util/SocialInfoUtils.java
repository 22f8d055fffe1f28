/*
 * Bridges Facebook and Google sign-in to SocialInfo, reporting the Facebook outcome as events on
 * the default EventBus. FACEBOOK_SIGN_IN_CALLBACK receives the login result; on success it starts
 * an asynchronous Graph "me" request, whose callback converts the JSON user into SocialInfo and
 * posts OnFacebookLoginSuccess. Cancellation and login errors post their own events, and a
 * transient Graph error posts OnFacebookGraphRetry with the original LoginResult, which a
 * subscriber can pass back to getFacebookUserInfo. Google accounts are converted synchronously by
 * getInfoFromGoogle and are not posted on the bus.
 */
package com.brasanor.mlapp.legacy.util;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.brasanor.mlapp.bean.SocialInfo;
import com.brasanor.mlapp.legacy.events.OnFacebookGraphRetry;
import com.brasanor.mlapp.legacy.events.OnFacebookLoginCanceled;
import com.brasanor.mlapp.legacy.events.OnFacebookLoginFailed;
import com.brasanor.mlapp.legacy.events.OnFacebookLoginSuccess;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SocialInfoUtils {

    /**
     * Login permissions to request; "email" is what lets the Graph request's email field return a
     * value.
     */
    public static final List<String> FACEBOOK_PERMISSIONS = Arrays.asList("public_profile", "email");
    /**
     * EventBus.getDefault() returns a single shared instance, so posts through BUS and the direct
     * getDefault() post in getFacebookUserInfo reach the same subscribers.
     */
    private static final EventBus BUS = EventBus.getDefault();

    public static final FacebookCallback<LoginResult> FACEBOOK_SIGN_IN_CALLBACK = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // Login success posts nothing yet; the success event is only posted once the Graph
            // request returns a user.
            getFacebookUserInfo(loginResult);
        }

        @Override
        public void onCancel() {
            BUS.post(new OnFacebookLoginCanceled());
        }

        @Override
        public void onError(FacebookException exception) {
            // The exception message is forwarded as-is and may be null.
            BUS.post(new OnFacebookLoginFailed(exception.getMessage()));
        }

    };

    /**
     * Performs a facebook asynchronous request to access user profile information
     */
    public static void getFacebookUserInfo(final LoginResult loginResult) {
        // The lambda runs when the Graph response arrives, after this method has already returned.
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                (user, response) -> {
                    if (user != null) {
                        SocialInfo info = getInfoFromFacebook(user);
                        EventBus.getDefault().post(new OnFacebookLoginSuccess(info));
                    } else {
                        // With no error or no category, nothing is posted at all, so subscribers
                        // waiting for an outcome receive no event.
                        if (response.getError() != null && response.getError().getCategory() != null) {
                            switch (response.getError().getCategory()) {
                                // LOGIN_RECOVERABLE and OTHER both report failure with an empty
                                // message, while TRANSIENT asks for a retry; any other category
                                // posts nothing.
                                case LOGIN_RECOVERABLE:
                                case OTHER:
                                    BUS.post(new OnFacebookLoginFailed(""));
                                    break;
                                case TRANSIENT:
                                    BUS.post(new OnFacebookGraphRetry(loginResult));
                                    break;
                            }
                        }
                    }
                }
        );
        Bundle parameters = new Bundle();
        // Limits the response to the four fields that getInfoFromFacebook reads.
        parameters.putString("fields", "id,name,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public static SocialInfo getInfoFromGoogle(GoogleSignInAccount account) {
        final String googleName = account.getDisplayName();
        final String googleEmail = account.getEmail();
        // A missing photo becomes an empty string, whereas the Facebook path leaves the picture
        // URL null.
        final String pictureUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "";
        final String googleId = account.getId();

        return SocialInfo.with(SocialInfo.SocialOrigin.GOOGLE)
                .id(googleId)
                .name(googleName)
                .email(googleEmail)
                .pictureUrl(pictureUrl)
                .build();
    }


    @NonNull
    private static SocialInfo getInfoFromFacebook(JSONObject user) {
        // optString returns "" for absent keys, so name, email and id are never null here.
        final String facebookName = user.optString("name");
        final String facebookEmail = user.optString("email");
        final String facebookId = user.optString("id");
        // Stays null unless the nested picture.data.url shape is present.
        String avatarURL = null;

        final JSONObject jsonPicture = user.optJSONObject("picture");
        if (jsonPicture != null) {
            final JSONObject data = jsonPicture.optJSONObject("data");
            if (data != null) {
                avatarURL = data.optString("url");
            }
        }

        return SocialInfo.with(SocialInfo.SocialOrigin.FACEBOOK)
                .id(facebookId)
                .name(facebookName)
                .email(facebookEmail)
                .pictureUrl(avatarURL)
                .build();
    }

}
