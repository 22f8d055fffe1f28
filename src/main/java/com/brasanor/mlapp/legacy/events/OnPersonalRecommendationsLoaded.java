/*
 * Holds raw personal-recommendation suggestions and turns them, each time
 * getPersonalizedRecommendations runs, into a new list of recommendation beans in input order, one
 * or two per suggestion.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.LostInBasketRecommendation;
import com.brasanor.mlapp.legacy.bean.LuRecommendation;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.Recommendation;
import com.brasanor.mlapp.legacy.bean.SimilarRecommendation;
import com.brasanor.mlapp.legacy.bean.StewieAlgorithm;
import com.brasanor.mlapp.networking.payloads.PersonalRecommendationsPayload;

import java.util.ArrayList;
import java.util.List;

public class OnPersonalRecommendationsLoaded {
    private List<PersonalRecommendationsPayload.BobSuggestion> suggestions;

    public OnPersonalRecommendationsLoaded(List<PersonalRecommendationsPayload.BobSuggestion> suggestions) {
        this.suggestions = suggestions;
    }

    public List<Recommendation> getPersonalizedRecommendations() {
        List<Recommendation> retVal = new ArrayList<>();

        for (int i = 0; i < suggestions.size(); i++) {
            PersonalRecommendationsPayload.BobSuggestion suggestion = suggestions.get(i);

            // The reference feeds both branches; getAction is read only when i is zero, since &&
            // short-circuits, and a null action there would throw.
            Product reference = suggestion.getReference();

            // A first suggestion for a product added to the cart becomes a lost-in-basket entry
            if (i == 0 && suggestion.getAction().equals("addedtocart")) {
                retVal.add(new LostInBasketRecommendation(reference));

                // A LuRecommendation always follows the lost-in-basket entry, so three suggestions
                // starting with addedtocart yield four results.
                retVal.add(new LuRecommendation());
            } else {
                // Any suggestion past index zero, or a first one with another action, becomes a
                // SimilarRecommendation built from its prefix, sulfix, related products and
                // algorithm.
                String prefix = suggestion.getPrefix();
                String sulfix = suggestion.getSulfix();
                List<Product> related = suggestion.getRecommendedProducts();
                StewieAlgorithm algorithm = suggestion.getAlgorithm();
                String shape = "";

                SimilarRecommendation similarRecommendation = new SimilarRecommendation(shape, algorithm, related, reference, prefix, sulfix);

                retVal.add(similarRecommendation);
            }
        }

        return retVal;
    }
}
