/*
 * Carries a list of Recommendation objects, which can mix implementations such as stream and trend
 * recommendations; the list reference is stored and returned as given.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Recommendation;

import java.util.List;

public class OnEndlessStreamSuggestionsLoaded {

    private List<Recommendation> recommendations;

    public OnEndlessStreamSuggestionsLoaded(List<Recommendation> recommendations) {
        this.recommendations = recommendations;
    }

    public List<Recommendation> getRecommendations() {
        return recommendations;
    }

}
