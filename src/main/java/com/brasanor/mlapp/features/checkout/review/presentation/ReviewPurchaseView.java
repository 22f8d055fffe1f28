/*
 * Callbacks the presenter drives: screens for addresses, billing, payments and the checkout list,
 * plus retry, unavailability, promocode and shipping-cost notices, with loading and empty-state
 * calls coming from the two extended views.
 */
package com.brasanor.mlapp.features.checkout.review.presentation;

import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;
import com.brasanor.mlapp.features.shared.EmptyStateView;
import com.brasanor.mlapp.features.shared.LoadingContentView;

import java.util.List;

public interface ReviewPurchaseView extends EmptyStateView, LoadingContentView {


    void goToAddresses();
    void goToPayments(int errorMessageId);
    void goToReviewCheckout(List<ReviewCheckoutViewModel> checkout);
    void notifyErrorWithRetry(int messageId);
    void goToBillingAddress();
    void notifyProductUnavailable();
    void closeCheckout();
    void notifyInvalidPromocode();
    void notifyShippingCostChanged();
}
