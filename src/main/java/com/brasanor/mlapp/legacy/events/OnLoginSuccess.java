/*
 * Wraps an OAuth login response model and returns it unchanged; the holder adds no validation or
 * parsing.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.networking.oauth.OauthLoginResponseModel;

public class OnLoginSuccess {
    private OauthLoginResponseModel response;

    public OnLoginSuccess(OauthLoginResponseModel response) {
        this.response = response;
    }

    public OauthLoginResponseModel getResponse() {
        return response;
    }
}
