/*
 * Starts asynchronous OAuth logins through OauthAPI. Each Call gets a new LoginListener sharing
 * the same TokenStorage, so results arrive through that listener, never as return values.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.bean.SocialInfo;
import com.brasanor.mlapp.networking.listeners.LoginListener;
import com.brasanor.mlapp.networking.oauth.OauthAPI;
import com.brasanor.mlapp.networking.oauth.OauthGrantTypes;
import com.brasanor.mlapp.networking.oauth.OauthLoginResponseModel;
import com.brasanor.mlapp.networking.oauth.OauthScopes;
import com.brasanor.mlapp.networking.oauth.TokenStorage;

import java.util.Locale;

import retrofit2.Call;

/**
 * Logs the customer in at the OAuth endpoint; LoginListener keeps the tokens in the storage and
 * posts OnLoginSuccess or OnLoginError.
 */
public class OauthRequester {

    /**
     * Grant type sent for social logins; email logins send OauthGrantTypes.REGISTRED instead.
     */
    private static final String SOCIAL_GRANT = "social";

    private OauthAPI api;
    private TokenStorage storage;

    public OauthRequester(OauthAPI api, TokenStorage storage) {
        this.api = api;
        this.storage = storage;
    }

    public void loginWithEmail(String email, String password) {
        // The call is enqueued, so this method returns before the login completes.
        Call<OauthLoginResponseModel> call = api.loginWithEmail(OauthGrantTypes.REGISTRED, OauthScopes.LOGIN,
                email, password);
        call.enqueue(new LoginListener(storage));
    }

    /**
     * Logs in the customer registered with this Facebook or Google account; the app's current
     * token goes along to authorise the request.
     */
    public void loginWithSocial(SocialInfo info) {
        // The access token is read when this runs, so it must already be in storage. The origin's
        // enum name is lower-cased with Locale.US, so a constant named FACEBOOK would be sent as
        // facebook whatever the device locale.
        Call<OauthLoginResponseModel> call = api.loginWithSocial(storage.getAccessToken(), SOCIAL_GRANT,
                OauthScopes.LOGIN, info.getEmail(), info.getId(), info.getOrigin().name().toLowerCase(Locale.US));
        call.enqueue(new LoginListener(storage));
    }
}
