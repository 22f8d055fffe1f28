/*
 * Holds one fact sheet entry read from JSON, with child entries nested through its own elements
 * list.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class FactSheetElementPayload {
    @SerializedName("key_name")
    public String keyName;
    public String value;
    /**
     * The elements list has the same type as its parent, so the tree can nest to any depth, and a
     * missing key leaves it null.
     */
    public List<FactSheetElementPayload> elements;
}
