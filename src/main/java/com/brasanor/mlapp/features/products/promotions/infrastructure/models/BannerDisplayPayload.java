/*
 * Gson model of a banner entry; the JSON key img fills image.
 */
package com.brasanor.mlapp.features.products.promotions.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class BannerDisplayPayload {

    public String type;
    public String value;
    @SerializedName("img")
    public String image;
    public String size;
    public String title;

}
