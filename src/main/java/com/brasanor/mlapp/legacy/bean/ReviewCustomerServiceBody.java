/*
 * Holds a customer id serialized under customer_id, an integer rating and a single
 * ItemsProductReviewSeller item, all in public fields set by the constructor.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

public class ReviewCustomerServiceBody {

    public ReviewCustomerServiceBody(String customerId, int rating, ItemsProductReviewSeller item) {
        this.customerId = customerId;
        this.rating = rating;
        this.item = item;
    }


    @SerializedName("customer_id")
    public String customerId;

    public int rating;

    public ItemsProductReviewSeller item;


    public String getCustomerId()
    {
        return customerId;
    }


    public int getRating()
    {
        return rating;
    }


    /**
     * Returns the one item that was passed to the constructor.
     */
    public ItemsProductReviewSeller getItems()
    {
        return item;
    }
}
