/*
 * Field-less event whose constructor sets the tracking type to SHARE.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class ShareEvent extends BaseEvent {

    public ShareEvent() {
        trackingType = TrackingType.SHARE;
    }

}
