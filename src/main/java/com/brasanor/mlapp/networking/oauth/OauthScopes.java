/*
 * A single scope name kept as a constant so that callers of the login calls share one spelling.
 */
package com.brasanor.mlapp.networking.oauth;

public class OauthScopes {

    public static final String LOGIN = "LOGIN";

}
