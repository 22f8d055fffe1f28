/*
 * A recommendation that carries no data, only the LU_HEADER strategy.
 */
package com.brasanor.mlapp.legacy.bean;

public class LuRecommendation implements Recommendation {
    @Override
    public RecommendationStrategy getStrategy() {
        return RecommendationStrategy.LU_HEADER;
    }
}
