/*
 * Field-less event whose constructor sets the tracking type to TAP.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class TapEvent extends BaseEvent {

    public TapEvent() {
        trackingType = TrackingType.TAP;
    }
}
