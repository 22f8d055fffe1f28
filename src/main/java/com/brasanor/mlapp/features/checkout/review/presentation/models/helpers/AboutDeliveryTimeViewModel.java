/*
 * Review-list model with no data of its own; it only reports the fixed view type 11.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.helpers;

import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;

public class AboutDeliveryTimeViewModel implements ReviewCheckoutViewModel {
    @Override
    public int viewType() {
        return 11;
    }
}
