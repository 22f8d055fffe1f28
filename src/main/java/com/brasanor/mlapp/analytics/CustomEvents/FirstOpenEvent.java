/*
 * Field-less event whose constructor sets the tracking type to FIRST_OPEN.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class FirstOpenEvent extends BaseEvent {

    public FirstOpenEvent() {
        trackingType = TrackingType.FIRST_OPEN;
    }

}
