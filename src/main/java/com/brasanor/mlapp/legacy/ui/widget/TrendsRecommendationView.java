/*
 * Binds a trend recommendation to the shared product strip layout, passing its title, products and
 * trend type straight to the base class.
 */
package com.brasanor.mlapp.legacy.ui.widget;

import android.content.Context;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Recommendation;
import com.brasanor.mlapp.legacy.bean.TrendRecommendation;

/**
 * The most viewed, most added to basket or most bought products, as a titled strip.
 */
public class TrendsRecommendationView extends BaseRecommendationView {

    public TrendsRecommendationView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_recommendation_products;
    }

    @Override
    public void setRecommendation(Recommendation recommendation) {
        // Only TrendRecommendation is accepted; any other type fails with ClassCastException.
        TrendRecommendation trend = (TrendRecommendation) recommendation;
        showProductStrip(trend.getTitle(), trend.getProducts(), trend.getTrendType());
    }
}
