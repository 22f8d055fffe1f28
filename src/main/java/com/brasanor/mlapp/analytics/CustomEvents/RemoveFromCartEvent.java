/*
 * Field-less event whose constructor sets the tracking type to REMOVE_FROM_CART.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class RemoveFromCartEvent extends BaseEvent {

    public RemoveFromCartEvent() {
        trackingType = TrackingType.REMOVE_FROM_CART;
    }

}
