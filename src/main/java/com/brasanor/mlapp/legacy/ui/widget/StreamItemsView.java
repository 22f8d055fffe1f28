/*
 * Binds a stream recommendation that carries a pair of products into two fixed card slots of the
 * stream layout. Each filled slot is passed to the base class's product card binding with the
 * "stream" tag.
 */
package com.brasanor.mlapp.legacy.ui.widget;

import android.content.Context;
import android.view.View;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.Recommendation;
import com.brasanor.mlapp.legacy.bean.StreamRecommendation;

/**
 * A row of the endless stream at the end of the feed: two product cards side by side (the second
 * one empty when the stream had an odd count).
 */
public class StreamItemsView extends BaseRecommendationView {

    public StreamItemsView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_recommendation_stream;
    }

    @Override
    public void setRecommendation(Recommendation recommendation) {
        StreamRecommendation stream = (StreamRecommendation) recommendation;
        // The products are read as a pair with first and second; bind handles either being null.
        bind(findViewById(R.id.recommendation_stream_first), stream.getProducts().first);
        bind(findViewById(R.id.recommendation_stream_second), stream.getProducts().second);
    }

    private void bind(View card, Product product) {
        if (product == null) {
            // INVISIBLE rather than GONE keeps the empty slot taking up its space in the layout.
            card.setVisibility(View.INVISIBLE);
        } else {
            // An earlier bind of this same view may have hidden the card, so it is made visible
            // again before binding.
            card.setVisibility(View.VISIBLE);
            bindProductCard(card, product, "stream");
        }
    }
}
