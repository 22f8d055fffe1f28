package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import com.brasanor.mlapp.features.checkout.review.domain.entities.products.Seller;

/**
 * Represents a pack of products from a single seller associated to a delivery information.
 */
public interface PackageDelivery {
    /**
     * The unique reference to the package
     */
    int id();

    /**
     * Type of delivery
     */
    SupportedDeliveryType type();

    /**
     * Human readable delivery name
     */
    String name();

    /**
     * The seller who sent the delivery
     */
    Seller seller();

}
