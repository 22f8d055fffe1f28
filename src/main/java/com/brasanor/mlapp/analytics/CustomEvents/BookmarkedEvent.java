/*
 * Bookmark event tracked as BOOKMARK. Its origin can only be given through the constructor,
 * because no setter exists.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class BookmarkedEvent extends BaseEvent {

    private String origin;

    public BookmarkedEvent(String origin) {
        this.origin = origin;
        trackingType = TrackingType.BOOKMARK;
    }

    public String getOrigin() {
        return origin;
    }

}
