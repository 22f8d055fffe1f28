/*
 * Carries the Facebook SDK LoginResult given at construction, returned unchanged by
 * getLoginResult.
 */
package com.brasanor.mlapp.legacy.events;

import com.facebook.login.LoginResult;

public class OnFacebookGraphRetry {

    private LoginResult loginResult;

    public OnFacebookGraphRetry(LoginResult loginResult) { this.loginResult = loginResult; }

    public LoginResult getLoginResult() {
        return loginResult;
    }
}
