/*
 * Data-free review-list model whose only behaviour is reporting the fixed view type 12.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.helpers;

import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;

public class CompletePurchaseViewModel implements ReviewCheckoutViewModel {
    @Override
    public int viewType() {
        return 12;
    }
}
