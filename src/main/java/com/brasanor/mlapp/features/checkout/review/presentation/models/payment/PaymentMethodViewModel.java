/*
 * Common base for payment entries in the checkout review list; every subclass shares view type 3
 * and a required id.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.payment;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;

import java.util.List;

public abstract class PaymentMethodViewModel implements ReviewCheckoutViewModel, PaymentTypes {

    @Override
    public int viewType() {
        return 3;
    }

    /**
     * Null means no list; generated copies keep null and empty distinct.
     */
    @Nullable
    public abstract List<DiscountDescriptionViewModel> discountDescription();

    public abstract String id();
}
