/*
 * Field-less event whose constructor sets the tracking type to LOST_IN_BASKET.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class LostInBasketEvent extends BaseEvent {

    public LostInBasketEvent() {
        trackingType = TrackingType.LOST_IN_BASKET;
    }

}
