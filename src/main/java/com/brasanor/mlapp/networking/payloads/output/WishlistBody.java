/*
 * Request body sending a customer's wishlist products. The constructor keeps the given list
 * reference rather than copying it, so later changes to that list show up in the body.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.bean.WishlistProduct;

import java.util.List;

public class WishlistBody {

    @SerializedName("customer_id")
    String customerId;

    @SerializedName("products")
    List<WishlistProduct> products;

    public WishlistBody(String customerId, List<WishlistProduct> products) {
        this.customerId = customerId;
        this.products = products;
    }
}
