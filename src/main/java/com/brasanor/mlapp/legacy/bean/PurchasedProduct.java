/*
 * Describes one purchased item as mapped from JSON: sku as its id, a nested basic_informations
 * object holding the name and image fields, and the price kept as a string. The name and image
 * getters return null when the nested object is absent. getPrice converts the string on each call.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchasedProduct implements Serializable {

    @SerializedName("sku")
    String id;

    @SerializedName("basic_informations")
    Info info;

    @SerializedName("price")
    String price;

    /**
     * Not annotated, so it binds to the key quantity and stays 0 when that key is missing.
     */
    private int quantity;

    public String getId() {
        return id;
    }

    public String getName() {
        return info != null ? info.name : null;
    }

    public String getImagePath() {
        return info != null ? info.imagePath : null;
    }

    public String getImageName() {
        return info != null ? info.imageName : null;
    }

    /**
     * Parses on every call: "19.90" yields 19.9f, while null or non-numeric text makes
     * Float.parseFloat throw.
     */
    public float getPrice() {
        return Float.parseFloat(price);
    }

    public int getQuantity() {
        return quantity;
    }

    public static class Info implements Serializable {
        @SerializedName("name")
        String name;

        @SerializedName("image_path")
        String imagePath;

        @SerializedName("image")
        String imageName;
    }

}
