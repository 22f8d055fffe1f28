/*
 * Holds one variation attribute as a name and value string pair.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

public class ProductVariationAttributePayload {
    public String name;
    public String value;
}
