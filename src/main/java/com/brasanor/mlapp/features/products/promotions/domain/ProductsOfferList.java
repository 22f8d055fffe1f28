package com.brasanor.mlapp.features.products.promotions.domain;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

/**
 * List of products that can be related or can have some special offer
 */
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductsOfferList extends SpecialOffer {

    /**
     * Optional title
     * @return String to display on the products offer list
     */
    @Nullable
    String title();

    /**
     * Products that can be related or can have some special offer
     * @return List of products that can be related or can have some special offer
     */
    List<ProductOffer> productsOffer();
}
