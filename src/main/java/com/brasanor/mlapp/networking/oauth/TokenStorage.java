package com.brasanor.mlapp.networking.oauth;

/**
 * Allows the persistence of Oauth tokens
 */
public interface TokenStorage {

    /**
     * Implementations return null when nothing is stored, as SharedPrefsTokenStorage does.
     */
    String getAccessToken();                    // retrieves the access token
    String getRefreshToken();             // retrieves the user's refresh token
    void saveAccessToken(String token);         // saves the access token
    void saveRefreshToken(String token);        // saves the refresh token

}
