/*
 * Field-less event reporting ADOMETRY_NEWSLETTER through a getter override instead of the
 * inherited field.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class AdometryNewsletterEvent extends BaseEvent {

    @Override
    public TrackingType getTrackingType() {
        return TrackingType.ADOMETRY_NEWSLETTER;
    }
}
