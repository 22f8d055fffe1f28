/*
 * Data-free review-list model that only reports the fixed view type 10 to callers.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.helpers;

import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;

public class FooterCardViewModel implements ReviewCheckoutViewModel {
    @Override
    public int viewType() {
        return 10;
    }
}
