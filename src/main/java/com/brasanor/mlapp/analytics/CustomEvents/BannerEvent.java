/*
 * Holds the banners shown in a promotion view, with the tracking type set to PROMOTION_VIEW by the
 * constructor.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;
import com.brasanor.mlapp.legacy.bean.OASBanner;

import java.util.List;

public class BannerEvent extends BaseEvent {

    /**
     * Null until setBanners is called; the setter keeps the caller's list reference.
     */
    private List<OASBanner> banners;

    public BannerEvent() {
        trackingType = TrackingType.PROMOTION_VIEW;
    }

    public List<OASBanner> getBanners() {
        return banners;
    }

    public void setBanners(List<OASBanner> banners) {
        this.banners = banners;
    }

}
