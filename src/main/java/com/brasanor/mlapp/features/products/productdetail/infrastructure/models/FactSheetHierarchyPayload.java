/*
 * Groups fact sheet entries under one section heading, which is read from the JSON key
 * display_name.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class FactSheetHierarchyPayload {
    @SerializedName("display_name")
    public String title;
    public List<FactSheetElementPayload> elements;
}
