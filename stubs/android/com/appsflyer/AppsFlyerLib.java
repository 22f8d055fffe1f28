package com.appsflyer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer attribution SDK (an ad service; the served SDK versions no longer
 * have the public onReceive the app calls). It reports nothing anywhere: it only keeps, in its
 * own preferences, the install referrer and the uninstall token, as the SDK does before it
 * reports them.
 */
public class AppsFlyerLib {

    static final String PREFERENCES = "appsflyer-data";
    static final String KEY_REFERRER = "referrer";
    static final String KEY_UNINSTALL_TOKEN = "uninstall_token";

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the install referrer from an INSTALL_REFERRER broadcast.
     */
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            preferences(context).edit().putString(KEY_REFERRER, referrer).apply();
        }
    }

    /**
     * The id is only kept in this field and nothing here reads it, whereas AppsFlyer attaches the
     * customer user id to the data it reports.
     */
    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    /**
     * Events are not reported anywhere.
     */
    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void updateServerUninstallToken(Context context, String token) {
        preferences(context).edit().putString(KEY_UNINSTALL_TOKEN, token).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
