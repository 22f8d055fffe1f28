/*
 * setRecommendation casts to NearStoreRecommendation, writes the address, and writes the distance
 * formatted into the near_store_distance string. It sets a click listener on the whole row, and
 * each rebind replaces the previous one.
 */
package com.brasanor.mlapp.legacy.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.NearStoreRecommendation;
import com.brasanor.mlapp.legacy.bean.Recommendation;
import com.brasanor.mlapp.legacy.ui.activities.MapActivity;

/**
 * The store nearest to the customer, with its address and distance; a tap shows it on the stores
 * map.
 */
public class NearStoreRecommendationView extends BaseRecommendationView {

    public NearStoreRecommendationView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_recommendation_near_store;
    }

    @Override
    public void setRecommendation(Recommendation recommendation) {
        final NearStoreRecommendation store = (NearStoreRecommendation) recommendation;
        ((TextView) findViewById(R.id.recommendation_store_address)).setText(store.getAddress());
        ((TextView) findViewById(R.id.recommendation_store_distance))
                .setText(getResources().getString(R.string.near_store_distance, store.getDistance()));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged under the feed's category with the store id as label, before
                // the map opens.
                TrackerManager.getInstance().trackEvent(getContext(), TRACK_CATEGORY, "Loja próxima", String.valueOf(store.getId()));
                Intent intent = MapActivity.launchFrom(getContext());
                // The map intent from launchFrom carries the store id under EXTRA_STORE.
                intent.putExtra(MapActivity.EXTRA_STORE, store.getId());
                getContext().startActivity(intent);
            }
        });
    }
}
