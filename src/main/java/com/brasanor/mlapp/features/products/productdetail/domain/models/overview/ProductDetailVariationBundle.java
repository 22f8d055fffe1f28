/*
 * Immutable bundle offer with from and to prices, an optional stock count, a title, seller, SKU,
 * quantity, reference and its own media.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductDetailVariationBundle {

    /**
     * Boxed but not marked nullable, so priceTo, priceFrom and quantity must still be non-null.
     * Only stockCount may be absent.
     */
    @Value.Parameter
    Float priceTo();

    @Value.Parameter
    Float priceFrom();

    @Value.Parameter
    @Nullable
    Integer stockCount();

    @Value.Parameter
    String title();

    @Value.Parameter
    String seller();

    @Value.Parameter
    String sku();

    @Value.Parameter
    Integer quantity();

    @Value.Parameter
    String reference();

    @Value.Parameter
    ProductDetailVariationMedia media();
}
