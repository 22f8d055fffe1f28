/*
 * Persists the access and refresh tokens under separate keys in one private SharedPreferences file
 * and returns null for a token that was never saved. The file is opened once through the
 * application context, and the passed context itself is not stored.
 */
package com.brasanor.mlapp.networking.oauth;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsTokenStorage implements TokenStorage {

    private static final String KEY = "mlapp_data";
    private static final String USER_KEY_TOKEN = "token";
    private static final String USER_KEY_REFRESH = "refresh";
    private SharedPreferences prefs;

    public SharedPrefsTokenStorage(Context context) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null");
        }
        prefs = context.getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    @Override
    public String getAccessToken() {
        return prefs != null ? prefs.getString(USER_KEY_TOKEN, null) : null;
    }

    @Override
    public String getRefreshToken() {
        return prefs != null ? prefs.getString(USER_KEY_REFRESH, null) : null;
    }

    @Override
    public void saveAccessToken(String token) {
        if (prefs != null) {
            // commit() writes synchronously, so the token is on disk before the method returns;
            // saving null removes the key.
            prefs.edit().putString(USER_KEY_TOKEN, token).commit();
        }
    }

    @Override
    public void saveRefreshToken(String token) {
        if (prefs != null) {
            prefs.edit().putString(USER_KEY_REFRESH, token).commit();
        }
    }

}
