/*
 * Implements TokenStorage with two plain fields. Both tokens are null until saved, and saving one
 * leaves the other untouched.
 */
package com.brasanor.mlapp.networking.internal.modules.token;

import com.brasanor.mlapp.networking.oauth.TokenStorage;

/**
 * Keeps the OAuth tokens in memory only, for the life of the process.
 */
public class MemoryTokenStorage implements TokenStorage {

    /**
     * volatile makes a token saved on one thread, such as a network callback, visible to readers
     * on other threads.
     */
    private volatile String accessToken;
    private volatile String refreshToken;

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public void saveAccessToken(String token) {
        accessToken = token;
    }

    @Override
    public void saveRefreshToken(String token) {
        refreshToken = token;
    }
}
