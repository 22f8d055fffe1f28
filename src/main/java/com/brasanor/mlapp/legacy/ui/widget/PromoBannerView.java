/*
 * Reuses BannerRecommendationView's binding and tap handling unchanged and only swaps the inflated
 * layout, through getLayoutResource, for the slimmer promo strip.
 */
package com.brasanor.mlapp.legacy.ui.widget;

import android.content.Context;

import com.brasanor.mlapp.R;

/**
 * A promotional banner of the feed: a banner drawn as a slimmer strip, opening what it points at
 * as BannerRecommendationView does.
 */
public class PromoBannerView extends BannerRecommendationView {

    public PromoBannerView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_recommendation_promo_banner;
    }
}
