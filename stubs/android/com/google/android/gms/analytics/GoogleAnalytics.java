/*
 * Stand-in for Google Analytics (play-services-analytics is unusable here: its impl artifact is not served).
 * Keeps the hits the trackers send in memory, in order, and logs each; nothing leaves the device. Only the
 * members the app calls (plus hits(), to read what was sent).
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final List<Map<String, String>> hits = new ArrayList<>();
    private String campaignReferrer;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /** The hits sent so far, oldest first. */
    public synchronized List<Map<String, String>> hits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }

    synchronized void dispatch(Map<String, String> hit) {
        if (campaignReferrer != null) {
            hit.put("&referrer", campaignReferrer);
            campaignReferrer = null;
        }
        hits.add(hit);
        Log.d("GAv4", "hit " + hit);
    }

    synchronized void setCampaignReferrer(String referrer) {
        this.campaignReferrer = referrer;
    }
}
