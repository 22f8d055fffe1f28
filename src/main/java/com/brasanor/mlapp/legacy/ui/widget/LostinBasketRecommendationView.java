package com.brasanor.mlapp.legacy.ui.widget;

import android.content.Context;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.LostInBasketRecommendation;
import com.brasanor.mlapp.legacy.bean.Recommendation;

/**
 * A product that the customer left in the basket, as one card that opens it.
 */
public class LostinBasketRecommendationView extends BaseRecommendationView {

    public LostinBasketRecommendationView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_recommendation_lost_in_basket;
    }

    @Override
    public void setRecommendation(Recommendation recommendation) {
        LostInBasketRecommendation lost = (LostInBasketRecommendation) recommendation;
        bindProductCard(findViewById(R.id.recommendation_lost_product), lost.getProduct(), "Esqueceu no carrinho");
    }
}
