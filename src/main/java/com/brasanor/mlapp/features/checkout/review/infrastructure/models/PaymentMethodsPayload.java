/*
 * Gson model of the available payment methods, read from the JSON objects array. Each entry
 * carries ids, a name, a regex pattern and a validity flag.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentMethodsPayload {
    @SerializedName("objects")
    public List<Item> items;

    public static class Item {
        public String id;

        @SerializedName("legacy_id")
        public String legacyId;

        public String name;

        public String regex;

        @SerializedName("is_valid")
        public boolean valid;
    }
}
