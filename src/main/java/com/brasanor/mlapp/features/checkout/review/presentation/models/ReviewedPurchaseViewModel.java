/*
 * Groups the seven parts a reviewed purchase is shown with: summary, payment title and method,
 * order title and order, delivery-time note and complete-purchase action. The Immutables
 * annotations turn the abstract accessors into an immutable value type, and jdkOnly keeps that
 * value type to JDK classes only. None of the accessors is marked nullable, so Immutables treats
 * each of the seven as required when building.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models;

import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.AboutDeliveryTimeViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.CompletePurchaseViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.OrderTitleViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.PaymentTitleViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentMethodViewModel;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ReviewedPurchaseViewModel {

    public abstract PurchaseSummaryViewModel purchaseSummaryViewModel();

    public abstract PaymentTitleViewModel paymentTitleViewModel();

    public abstract PaymentMethodViewModel paymentMethodViewModel();

    public abstract OrderTitleViewModel orderTitleViewModel();

    public abstract OrderViewModel orderViewModel();

    public abstract AboutDeliveryTimeViewModel aboutDeliveryTimeViewModel();

    public abstract CompletePurchaseViewModel completePurchaseViewModel();
}
