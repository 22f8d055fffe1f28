/*
 * Field-less event whose getter override always reports ADOMETRY_LANDING_PAGE, whatever the
 * inherited trackingType field holds.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class AdometryLandingPageEvent extends BaseEvent {

    @Override
    public TrackingType getTrackingType() {
        return TrackingType.ADOMETRY_LANDING_PAGE;
    }
}
