/*
 * Replaces the in-memory token store with SharedPrefsTokenStorage by overriding the parent
 * module's provider method, using the Context given at construction; pass this module where a
 * TokenStorageModule is expected to switch stores.
 */
package com.brasanor.mlapp.networking.internal.modules.token;

import android.content.Context;

import com.brasanor.mlapp.networking.oauth.SharedPrefsTokenStorage;
import com.brasanor.mlapp.networking.oauth.TokenStorage;

public class PreferencesTokenStorageModule extends TokenStorageModule {

    private Context context;

    public PreferencesTokenStorageModule(Context context) {
        this.context = context;
    }

    @Override
    TokenStorage providesTokenStorage() {
        return new SharedPrefsTokenStorage(context);
    }
}
