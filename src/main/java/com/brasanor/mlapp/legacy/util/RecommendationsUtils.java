package com.brasanor.mlapp.legacy.util;

import android.support.v4.util.Pair;

import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.Recommendation;
import com.brasanor.mlapp.legacy.bean.StreamRecommendation;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendationsUtils {

    /**
     * Returns {@link List} of {@link Recommendation} in such way it can be displayed as a pair of products
     * in the recommendation stream. A trailing unpaired product is removed from the given list.
     *
     * @param allRecommendations - list of the product for recommendations
     * @return Recommendation to show it
     */
    public static List<Recommendation> pairedProductsStream(List<Product> allRecommendations) {
        // Null or empty input gives an immutable empty list.
        if (!Preconditions.notNullOrEmpty(allRecommendations)) {
            return Collections.emptyList();
        }
        // This mutates the caller's list: an odd-sized list loses its last item, so i + 1 below
        // stays in range.
        RecommendationsUtils.normalizeExcluingEven(allRecommendations);

        List<Recommendation> recommendations = new ArrayList<>();
        // Example: 5 products become 4, giving two pairs (0,1) and (2,3).
        for (int i = 0; i < allRecommendations.size(); i += 2) {
            Product first = allRecommendations.get(i);
            Product second = allRecommendations.get(i + 1);
            Pair<Product, Product> recommendedPairedProducts = new Pair<>(first, second);
            Recommendation productsInStreamRecommendation = StreamRecommendation.with(recommendedPairedProducts);
            recommendations.add(productsInStreamRecommendation);
        }
        return recommendations;
    }

    private static void normalizeExcluingEven(List<Product> suggestions) {
        if (suggestions != null && !suggestions.isEmpty() && suggestions.size() % 2 != 0)
            suggestions.remove(suggestions.size() - 1);
    }

}
