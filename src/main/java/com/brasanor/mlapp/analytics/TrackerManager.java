/*
 * Fans each tracking call out to a list of AppTracker instances, passing the arguments through
 * unchanged. A shared instance is built eagerly when the class loads, and its constructor
 * registers four trackers; list order is the order in which every call visits them. Each public
 * track method wraps its whole loop in one try, so a tracker that throws ends delivery for that
 * call, and the exception is only logged through Timber.
 */
package com.brasanor.mlapp.analytics;

import android.content.Context;

import com.brasanor.mlapp.analytics.CustomEvents.BaseEvent;
import com.brasanor.mlapp.analytics.CustomEvents.UserEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class TrackerManager {
    /**
     * Created lazily by addTracker; because the constructor calls addTracker unconditionally, the
     * list is non-null once construction finishes.
     */
    private List<AppTracker> trackers;

    /**
     * Not final, and the constructor is public, so other instances can exist; each new
     * TrackerManager() registers its own four trackers rather than sharing this one's list.
     */
    private static TrackerManager INSTANCE = new TrackerManager();

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    /**
     * The order here fixes the dispatch order: GATracker is called first and FirebaseTracker last
     * on each event, ahead of any trackers added later.
     */
    public TrackerManager() {
        addTracker(new GATracker());
        addTracker(new FacebookTracker());
        addTracker(new AppsflyerTracker());
        addTracker(new FirebaseTracker());
    }

    /**
     * Appends without checking for duplicates, so adding the same tracker twice makes it receive
     * each event twice.
     */
    public void addTracker(AppTracker tracker) {
        if (trackers == null) {
            trackers = new ArrayList<>();
        }

        trackers.add(tracker);
    }

    public void trackEvent(Context context, String category, String action, String label, boolean nonInteraction) {
        try {
            // If, say, the second tracker throws, the third and fourth never see this event;
            // e.getMessage() may be null, which concatenation logs as "Tracker error:null".
            for (AppTracker t : trackers) {
                t.trackEvent(context, category, action, label, nonInteraction);
            }
        } catch (Exception e) {
            Timber.e("Tracker error:" + e.getMessage());
        }
    }

    public void trackEvent(Context context, String category, String action, String label) {
        try {
            for (AppTracker t : trackers) {
                t.trackEvent(context, category, action, label);
            }
        } catch (Exception e) {
            Timber.e("Tracker error:" + e.getMessage());
        }
    }

    public void trackEvent(Context context, String category, String action, String label, HashMap<String, Object> customMetrics) {
        try {
            for (AppTracker t : trackers) {
                t.trackEvent(context, category, action, label, customMetrics);
            }
        } catch (Exception e) {
            Timber.e("Tracker error:" + e.getMessage());
        }
    }

    public void trackScreen(Context context, String screenName) {
        try {
            for (AppTracker t : trackers) {
                t.trackScreen(context, screenName);
            }
        } catch (Exception e) {
            Timber.e("Tracker error:" + e.getMessage());
        }
    }

    public void trackScreen(Context context, String screenName, String variant) {
        try {
            for (AppTracker t : trackers) {
                t.trackScreen(context, screenName, variant);
            }
        } catch (Exception e) {
            Timber.e("Tracker error:" + e.getMessage());
        }
    }

    public void trackCustom(Context context, BaseEvent event) {
        try {
            for (AppTracker t : trackers) {
                t.trackCustom(context, event);
            }
        } catch (Exception e) {
            Timber.e("Tracker error:" + e.getMessage());
        }
    }

    public void trackUser(Context context, UserEvent event) {
        try {
            for (AppTracker t : trackers) {
                t.trackUser(context, event);
            }
        } catch (Exception e) {
            Timber.e("Tracker error:" + e.getMessage());
        }
    }

    public void trackShopping(Context context, String id, float value) {
        try {
            for (AppTracker t : trackers) {
                t.trackShopping(context, id, value);
            }
        } catch (Exception e) {
            Timber.e("Tracker error:" + e.getMessage());
        }
    }

    public void trackPush(Context context, String category, String uri) {
        try {
            for (AppTracker t : trackers) {
                t.trackPush(context, category, uri);
            }
        } catch (Exception e) {
            Timber.e("Tracker error:" + e.getMessage());
        }
    }
}
