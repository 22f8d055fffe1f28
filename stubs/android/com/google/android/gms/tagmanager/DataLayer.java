/*
 * Stand-in for Google Tag Manager's DataLayer (see TagManager): pushed maps are merged into the model (maps
 * merge key by key, a null value removes its key, anything else replaces); pushEvent also records the event
 * with the model as it was then. Only the members the app calls (plus events(), to read what was pushed).
 */
package com.google.android.gms.tagmanager;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {

    public static final String EVENT_KEY = "event";

    private final Map<String, Object> model = new HashMap<>();
    private final List<Map<String, Object>> events = new ArrayList<>();

    DataLayer() {
    }

    /** A map of the given key, value, key, value… */
    public static Map<String, Object> mapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("odd number of arguments");
        }
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    public void push(String key, Object value) {
        push(mapOf(key, value));
    }

    public synchronized void push(Map<String, Object> update) {
        merge(model, update);
        Object event = update.get(EVENT_KEY);
        if (event != null) {
            events.add(copy(model));
            Log.d("GoogleTagManager", "event " + event + ": " + update);
        }
    }

    public void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> withEvent = new HashMap<>(update);
        withEvent.put(EVENT_KEY, eventName);
        push(withEvent);
    }

    public synchronized Object get(String key) {
        return model.get(key);
    }

    /** The model as it was at each event pushed so far, oldest first. */
    public synchronized List<Map<String, Object>> events() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> into, Map<String, Object> update) {
        for (Map.Entry<String, Object> e : update.entrySet()) {
            Object value = e.getValue();
            Object old = into.get(e.getKey());
            if (value == null) {
                into.remove(e.getKey());
            } else if (value instanceof Map && old instanceof Map) {
                merge((Map<String, Object>) old, (Map<String, Object>) value);
            } else if (value instanceof Map) {
                Map<String, Object> fresh = new HashMap<>();
                merge(fresh, (Map<String, Object>) value);
                into.put(e.getKey(), fresh);
            } else {
                // A list value replaces the old one whole here, whereas the Tag Manager data layer
                // merges lists element by element.
                into.put(e.getKey(), value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            copy.put(e.getKey(), v instanceof Map ? copy((Map<String, Object>) v) : v);
        }
        return copy;
    }
}
