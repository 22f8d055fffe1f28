package com.brasanor.mlapp.networking.oauth;

/**
 * Grant types recognized by the Oauth services
 */

public class OauthGrantTypes {

    /**
     * The values are the literal OAuth2 grant_type strings the server checks and must not be
     * renamed.
     */
    public static final String GUEST = "client_credentials";
    public static final String REFRESH = "refresh_token";
    public static final String REGISTRED = "password";

}
