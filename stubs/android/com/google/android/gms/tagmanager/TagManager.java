/*
 * Stand-in for Google Tag Manager (play-services-tagmanager is not served): holds the app's one data layer.
 * No container is loaded and no tag fires; the data layer keeps what is pushed (see DataLayer).
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

public class TagManager {

    private static TagManager instance;

    private final DataLayer dataLayer = new DataLayer();

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }
}
