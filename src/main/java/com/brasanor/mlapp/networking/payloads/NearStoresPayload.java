/*
 * Gson wrapper that maps the objects array onto a list of nearby stores.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.NearStore;

import java.util.List;

public class NearStoresPayload {

    @SerializedName("objects")
    List<NearStore> stores;

    public List<NearStore> getStores() {
        return stores;
    }

}
