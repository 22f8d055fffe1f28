/*
 * Names the kinds of recommendation that a Recommendation can report through getStrategy.
 */
package com.brasanor.mlapp.legacy.bean;

public enum RecommendationStrategy {
    LOST_IN_BASKET, LU_HEADER, TRENDS, SIMILARS, CATEGORIES, NEAR_STORE, BANNER, PROMOTIONAL_BANNER, STREAM
}
