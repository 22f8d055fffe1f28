/*
 * Reads a list of stores from the "objects" key and an optional product nested inside the "meta"
 * object.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.MapProduct;
import com.brasanor.mlapp.legacy.bean.Store;

import java.util.List;

public class StoresPayload {
    private Meta meta;
    @SerializedName("objects") List<Store> stores;

    /**
     * Returns null instead of throwing when the response had no meta object, and also returns null
     * when meta is present but has no product.
     */
    public MapProduct getProduct() {
        return meta == null ? null : meta.product;
    }

    public List<Store> getStores() {
        return stores;
    }

    static class Meta {
        MapProduct product;
    }
}
