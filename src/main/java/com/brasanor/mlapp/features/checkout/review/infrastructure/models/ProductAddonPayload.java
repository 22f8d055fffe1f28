/*
 * Gson model of an addon category whose items are read as ProductAddonItem beans.
 * ReviewPurchaseMapperLambda6 passes whole payloads of this type to
 * ReviewPurchaseMapper.mapServices.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.ProductAddonItem;

import java.util.List;

public class ProductAddonPayload {
    public String category;
    public List<ProductAddonItem> items;

    /**
     * Describes an addon option by its price text, a selection flag and a duration in months, days
     * or years.
     */
    public static class Item {
        public int id;
        public String description;
        public String price;

        @SerializedName("is_selected")
        public boolean isSelected;

        @SerializedName("duration_in_months")
        public int durationMonths;

        @SerializedName("duration_in_days")
        public int durationDays;

        @SerializedName("duration_in_years")
        public int durationYears;
    }
}
