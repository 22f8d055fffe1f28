/*
 * Field-less event reported as ADOMETRY_DOWNLOAD through a getter override rather than the
 * inherited field.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class AdometryAppDownloadEvent extends BaseEvent {

    @Override
    public TrackingType getTrackingType() {
        return TrackingType.ADOMETRY_DOWNLOAD;
    }
}
