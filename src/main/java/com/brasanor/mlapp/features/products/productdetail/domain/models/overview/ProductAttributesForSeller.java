/*
 * Bundles a seller's best installment, price range and identifiers; Immutables generates an
 * immutable class whose factory takes these seven attributes in declaration order.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Style(jdkOnly = true)
@Value.Immutable
public interface ProductAttributesForSeller {
    @Value.Parameter
    SellerDetailBestInstallment bestInstallment();

    /**
     * The only nullable attribute; the generated class rejects null for the others.
     */
    @Nullable
    @Value.Parameter
    String deliveryAvailability();

    @Value.Parameter
    float priceFrom();

    @Value.Parameter
    float priceTo();

    @Value.Parameter
    String sellerDescription();

    @Value.Parameter
    String sellerId();

    @Value.Parameter
    String sku();
}
