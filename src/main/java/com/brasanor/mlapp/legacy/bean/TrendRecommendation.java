/*
 * Extends the multiple-item recommendation with a trend type string and passes the name and
 * product list to the superclass; getStrategy always reports TRENDS.
 */
package com.brasanor.mlapp.legacy.bean;

import java.util.List;

public class TrendRecommendation extends MultipleItemsRecommendation {

    private String trendType;

    public TrendRecommendation(String name, List<Product> recommendations, String trendType) {
        super(name, recommendations);
        this.trendType = trendType;
    }

    @Override
    public RecommendationStrategy getStrategy() {
        return RecommendationStrategy.TRENDS;
    }

    public String getTrendType() {
        return trendType;
    }
}
