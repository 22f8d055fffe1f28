/*
 * Immutable product details (name, reference, identifier, image URL and seller), all required
 * except the specification list.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.products;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

/**
 * Represents product details
 */
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductSummary {
    String productName();
    String reference();
    String productId();
    String completeImageUrl();
    Seller associatedSeller();

    /**
     * May be null, which is kept distinct from an empty list.
     */
    @Nullable List<ProductSpecification> specifications();
}
