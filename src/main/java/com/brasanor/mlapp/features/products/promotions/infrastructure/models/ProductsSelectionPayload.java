/*
 * Payload model of a titled product selection and its entries.
 */
package com.brasanor.mlapp.features.products.promotions.infrastructure.models;

import java.util.List;

public class ProductsSelectionPayload {

    public String title;
    public List<ProductOfferPayload> objects;
}
