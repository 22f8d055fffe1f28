/*
 * Holds a named product attribute with a display label and a list of string values.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

import java.util.List;

public class ProductDetailAttributePayload {
    public String name;
    public List<String> values;
    public String label;
}
