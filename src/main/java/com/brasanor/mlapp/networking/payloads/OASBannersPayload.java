/*
 * Holds two banner lists. The promotional list is read from promotional_banners, and banners
 * matches its own key. The constructor builds the pair directly and stores the given lists as they
 * are, without copying them.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.OASBanner;

import java.util.List;

/**
 * Holds the promotional banners and the OAS banners for gson parsing.
 */

public class OASBannersPayload {

    @SerializedName("promotional_banners")
    List<OASBanner> promotionalBanner;
    List<OASBanner> banners;

    public OASBannersPayload(List<OASBanner> promotionalBanner, List<OASBanner> banners) {
        this.promotionalBanner = promotionalBanner;
        this.banners = banners;
    }

    public List<OASBanner> getBanners() {
        return banners;
    }

    public List<OASBanner> getPromotionalBanners() {
        return promotionalBanner;
    }
}
