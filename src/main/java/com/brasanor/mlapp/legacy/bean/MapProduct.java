/*
 * Gson-mapped product summary holding availability, description, id and legacy id; only id can be
 * changed after parsing.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

public class MapProduct {
    private String availability;
    private String description;
    private String id;
    /**
     * Package-private, unlike the other fields, and mapped from the JSON key legacy_id.
     */
    @SerializedName("legacy_id")
    String legacyId;

    public MapProduct() {
    }

    public String getAvailability() {
        return availability;
    }

    public String getDescription() {
        return description;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
