/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served). There is no Remote
 * Config server here, so a fetch brings nothing and activateFetched() has nothing to activate: the values are
 * the in-app defaults given to setDefaults (an XML <defaultsMap> of <entry><key/><value/></entry>), else
 * the static defaults ("", false, 0). Only the members the app calls.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Reads the defaults from the app's XML resource. */
    public synchronized void setDefaults(int resourceId) {
        Context context = application();
        if (context == null) {
            return;
        }
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String key = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                    }
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag) && key != null) {
                        parsed.put(key, parser.getText());
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("value".equals(parser.getName()) && key != null && !parsed.containsKey(key)) {
                        parsed.put(key, "");
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return;
        }
        defaults.clear();
        defaults.putAll(parsed);
    }

    /** No server: nothing is ever fetched. */
    public void fetch(long cacheExpirationSeconds) {
    }

    /** Nothing was fetched, so there is nothing to activate. */
    public boolean activateFetched() {
        return false;
    }

    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1")
                || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on"));
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(defaults.get(key).trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /** Firebase finds the app by itself; so does this stand-in. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
