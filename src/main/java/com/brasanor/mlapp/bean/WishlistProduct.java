/*
 * Carries one wishlist product between Gson and the app. The JSON keys name, id, price and
 * created_at fill title, id, price and date. Serializable allows the whole object to be written
 * with Java serialization.
 */
package com.brasanor.mlapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product in the wishlist: what is sent to and read from the wishlist endpoints and kept in the
 * local wishlist store.
 */
public class WishlistProduct implements Serializable {

    @SerializedName("name")
    private String title;
    @SerializedName("id")
    private String id;
    /**
     * This is a boxed Float, so a missing or null price in the JSON leaves it null, and callers
     * must check it before unboxing.
     */
    @SerializedName("price")
    private Float price;
    /**
     * Only Gson fills this field: the constructor leaves it null, so an object built in the app
     * has no date until one is read from JSON.
     */
    @SerializedName("created_at")
    private String date;

    public WishlistProduct(String title, String id, Float price) {
        this.title = title;
        this.id = id;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public Float getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }

}
