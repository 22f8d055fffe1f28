package com.brasanor.mlapp.features.products.promotions.domain;

import org.immutables.value.Value;

/**
 * A banner that represents a product.
 */
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface SingleProductBanner extends BannerDisplay {

    /**
     * product identification
     */
    String productId();
}
