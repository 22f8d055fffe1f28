/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served). Values are the
 * activated fetched ones, else the in-app defaults given to setDefaults (an XML <defaultsMap> of
 * <entry><key/><value/></entry>), else the static defaults ("", false, 0). Without a Remote Config server
 * (system property mlapp.remoteconfig.url unset, as in the app itself) a fetch brings nothing; with one, fetch()
 * reads GET <url>values → {"entries":{key: value}} in the background and activateFetched() applies what came.
 * Only the members the app calls.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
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

    /** Fetches the server's values in the background; they apply once activated. */
    public void fetch(long cacheExpirationSeconds) {
        // The cacheExpirationSeconds argument is ignored, so every call fetches afresh once a
        // server is set, whereas Firebase keeps serving cached values until they are older than
        // that many seconds.
        final String server = System.getProperty("mlapp.remoteconfig.url");
        if (server == null) {
            return;
        }
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(server + "values").openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    JSONObject entries = new JSONObject(body.toString("UTF-8")).getJSONObject("entries");
                    Map<String, String> values = new HashMap<>();
                    for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, entries.getString(key));
                    }
                    synchronized (FirebaseRemoteConfig.this) {
                        fetched = values;
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // the fetch failed: the values stay as they are
            }
        }, "remote-config-fetch").start();
    }

    /** Applies the last fetched values; false when nothing new was fetched. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    private String value(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }

    public synchronized String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }

    public synchronized boolean getBoolean(String key) {
        String value = value(key);
        // Only true, 1, yes and on, in any case, count as true here, while Firebase Remote Config
        // also takes t and y as true.
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1")
                || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on"));
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(value(key).trim());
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
