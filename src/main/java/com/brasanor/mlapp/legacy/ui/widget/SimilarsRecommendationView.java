/*
 * Binds a similar-products recommendation to the shared product strip layout. It first builds the
 * title from the recommendation's parts, then hands the title, the products and the algorithm to
 * the base class's strip binding.
 */
package com.brasanor.mlapp.legacy.ui.widget;

import android.content.Context;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Recommendation;
import com.brasanor.mlapp.legacy.bean.SimilarRecommendation;

/**
 * Products like one the customer saw: the title names that product between the recommendation's
 * prefix and suffix ("Quem viu X também viu") when they are given.
 */
public class SimilarsRecommendationView extends BaseRecommendationView {

    public SimilarsRecommendationView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_recommendation_products;
    }

    @Override
    public void setRecommendation(Recommendation recommendation) {
        // Only SimilarRecommendation is accepted; any other Recommendation fails here with
        // ClassCastException.
        SimilarRecommendation similar = (SimilarRecommendation) recommendation;
        String title = similar.getTitle();
        // The prefix and the reference are both needed, or the plain title stays. Example: prefix
        // "Quem viu", reference titled "TV 50" and suffix "também viu" give "Quem viu TV 50 também
        // viu"; a null suffix drops the trailing space and text.
        if (similar.getPrefix() != null && similar.getReference() != null) {
            title = similar.getPrefix() + " " + similar.getReference().getTitle()
                    + (similar.getSulfix() != null ? " " + similar.getSulfix() : "");
        }
        // The algorithm is passed as text, filling the slot that TrendsRecommendationView fills
        // with its trend type.
        showProductStrip(title, similar.getProducts(), String.valueOf(similar.getAlgorithm()));
    }
}
