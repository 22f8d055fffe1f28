/*
 * Marks a Serializable recommendation that reports its RecommendationStrategy, as
 * SimilarRecommendation does with SIMILARS.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

public interface Recommendation extends Serializable {

    RecommendationStrategy getStrategy();

}
