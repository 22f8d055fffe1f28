/*
 * Holds a list of recommendations, stored by reference in the constructor and returned as the same
 * list by the getter.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Recommendation;

import java.util.List;

public class OnHomeRecommendationsLoaded {
    private List<Recommendation> recommendations;

    public OnHomeRecommendationsLoaded(List<Recommendation> recommendations) {
        this.recommendations = recommendations;
    }

    public List<Recommendation> getRecommendations() {
        return recommendations;
    }
}
