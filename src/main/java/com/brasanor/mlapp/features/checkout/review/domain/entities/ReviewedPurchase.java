/*
 * Defines a reviewed purchase: totals, voucher, chosen payment method, shipping address, and items
 * grouped by shipment package. ImmutableReviewedPurchase implements it and requires all four
 * single values to be non-null.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities;

import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.SelectedPaymentMethod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ReviewedItem;
import com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ReviewedShippingAddress;
import com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ShippmentPackage;

import java.util.List;
import java.util.Map;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ReviewedPurchase {
    PurchaseSummary summary();
    Voucher voucher();
    SelectedPaymentMethod currentPaymentMethod();
    ReviewedShippingAddress shippingAddressInformation();
    /**
     * Keys and lists may not be null; the immutable copy keeps insertion order in an unmodifiable
     * map but stores each list as given.
     */
    Map<ShippmentPackage, List<ReviewedItem>> packagesMapping();
}
