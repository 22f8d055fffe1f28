package com.brasanor.mlapp.features.products.promotions.domain;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

/**
 * Single product that has special price
 */
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProductOffer extends SpecialOffer {

    /**
     * Product ID
     * @return identifier of the product
     */
    String productId();

    /**
     * Product name
     * @return Title of the product
     */
    String productName();

    /**
     * Product image URL to download
     * @return URL
     */
    String imageUrl();

    /**
     * Full price
     * @return valid totalPrice
     */
    float price();

    /**
     * The amount of installments that this product can be splited
     * @return Amount for product installments
     */
    int installmentQuantity();

    /**
     * The amount of each installment to be paid
     * @return Value for each installment
     */
    float installmentPrice();

    /**
     * Recommended products: The URL that should be accessed to get the recommendations
     */
    @Nullable
    String recommendationURL();
}
