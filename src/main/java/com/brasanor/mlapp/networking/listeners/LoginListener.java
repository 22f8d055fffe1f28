/*
 * Handles the OAuth login response. On 2xx it takes the access and refresh tokens from the body,
 * stores both through the injected TokenStorage, and only then posts OnLoginSuccess, so
 * subscribers can rely on the tokens being saved when they react. Non-2xx statuses post
 * OnLoginError with the HTTP message and code, and transport failures post OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnLoginError;
import com.brasanor.mlapp.legacy.events.OnLoginSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.oauth.OauthLoginResponseModel;
import com.brasanor.mlapp.networking.oauth.TokenStorage;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listen to the login call.
 */

public class LoginListener implements Callback<OauthLoginResponseModel> {

    /**
     * Given by the caller at construction; receives both tokens after a successful login.
     */
    private TokenStorage tokenStorage;

    public LoginListener(TokenStorage tokenStorage) {
        this.tokenStorage = tokenStorage;
    }

    @Override
    public void onResponse(Call<OauthLoginResponseModel> call, Response<OauthLoginResponseModel> response) {
        if (response.isSuccessful()) {
            OauthLoginResponseModel model = response.body();
            String access = model.getAccessToken();
            String refresh = model.getRefreshToken();

            // Both tokens must be non-null and non-empty before either one is saved or success is
            // posted.
            if (validTokens(access, refresh)) {
                tokenStorage.saveAccessToken(access);
                tokenStorage.saveRefreshToken(refresh);

                EventBus.getDefault().post(new OnLoginSuccess(response.body()));
            }
        } else {
            EventBus.getDefault().post(new OnLoginError(response.message(), response.code()));
        }
    }

    @Override
    public void onFailure(Call<OauthLoginResponseModel> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

    /**
     * Passes only when both checks pass, so a body with an access token but an empty refresh token
     * is rejected as a whole.
     */
    private boolean validTokens(String accessToken, String refreshToken) {
        return Preconditions.notNullOrEmpty(accessToken) && Preconditions.notNullOrEmpty(refreshToken);
    }

}
