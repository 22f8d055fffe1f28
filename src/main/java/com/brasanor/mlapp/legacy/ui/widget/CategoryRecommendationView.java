/*
 * setRecommendation casts to CategoryRecommendation and fills the shared strip layout through
 * showProductStrip. The department title is both the strip heading and the analytics action of
 * every card tap.
 */
package com.brasanor.mlapp.legacy.ui.widget;

import android.content.Context;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.CategoryRecommendation;
import com.brasanor.mlapp.legacy.bean.Recommendation;

/**
 * Products of a department the customer likes, as a titled strip.
 */
public class CategoryRecommendationView extends BaseRecommendationView {

    public CategoryRecommendationView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_recommendation_products;
    }

    @Override
    public void setRecommendation(Recommendation recommendation) {
        CategoryRecommendation category = (CategoryRecommendation) recommendation;
        showProductStrip(category.getTitle(), category.getProducts(), category.getTitle());
    }
}
