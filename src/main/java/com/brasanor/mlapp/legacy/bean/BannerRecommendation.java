/*
 * Immutable pair of a banner and the strategy it reports through Recommendation. The constructor
 * checks neither argument, so either may be null.
 */
package com.brasanor.mlapp.legacy.bean;

/**
 * A recommendation shown as one banner (the ad server's home or promotional banner).
 */
public class BannerRecommendation implements Recommendation {

    private final OASBanner banner;
    private final RecommendationStrategy strategy;

    public BannerRecommendation(OASBanner banner, RecommendationStrategy strategy) {
        this.banner = banner;
        this.strategy = strategy;
    }

    public OASBanner getBanner() {
        return banner;
    }

    @Override
    public RecommendationStrategy getStrategy() {
        return strategy;
    }
}
