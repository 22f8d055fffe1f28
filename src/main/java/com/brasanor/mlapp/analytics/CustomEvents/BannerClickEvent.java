/*
 * Holds the banners involved in a promotion tap, with the tracking type set to PROMOTION_TAP by
 * the constructor.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;
import com.brasanor.mlapp.legacy.bean.OASBanner;

import java.util.List;

public class BannerClickEvent extends BaseEvent {

    /**
     * Null until setBanners is called; the setter stores the given list reference as is.
     */
    private List<OASBanner> banners;

    public BannerClickEvent() {
        trackingType = TrackingType.PROMOTION_TAP;
    }

    public List<OASBanner> getBanners() {
        return banners;
    }

    public void setBanners(List<OASBanner> banners) {
        this.banners = banners;
    }

}
