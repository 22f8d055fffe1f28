/*
 * Wraps a store list response whose items come from the JSON key objects.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StorePayload {
    @SerializedName("objects")
    public List<StoreItemPayload> stores;
}
