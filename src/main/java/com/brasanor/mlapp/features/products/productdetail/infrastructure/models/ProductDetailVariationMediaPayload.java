/*
 * Groups a variation's or bundle's media as string lists by kind.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailVariationMediaPayload {
    public List<String> videos;
    /**
     * Only images is marked Nullable, but any list here is null when its key is missing.
     */
    @Nullable
    public List<String> images;
    @SerializedName("podcasts")
    public List<String> podCasts;
    public List<String> audios;
}
