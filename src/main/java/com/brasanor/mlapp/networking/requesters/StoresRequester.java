/*
 * Looks up stores near a coordinate through ApiGee, limited to stores that carry a product when
 * one is given, and hands the reply to StoresListener.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.legacy.bean.SearchStoreData;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.StoresListener;
import com.brasanor.mlapp.networking.payloads.StoresPayload;

import retrofit2.Call;

public class StoresRequester {

    /**
     * Every query uses radius 5000 and asks for a single store.
     */
    private final static int DEFAULT_RADIUS = 5000;
    private final static int DEFAULT_LIMIT = 1;

    private ApiGee apiGee;

    public StoresRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void getStores(SearchStoreData searchData) {
        final Call<StoresPayload> storesRequest;
        // A non-null product ID selects the product-filtered endpoint; otherwise the plain
        // endpoint is called with the same coordinates, radius and limit.
        if(searchData.getProductId() != null) {
            storesRequest = apiGee.getStoresWithProduct(
                    searchData.getLatitude(),
                    searchData.getLongitude(),
                    DEFAULT_RADIUS,
                    DEFAULT_LIMIT,
                    searchData.getProductId());
        } else {
            storesRequest = apiGee.getStores(
                    searchData.getLatitude(),
                    searchData.getLongitude(),
                    DEFAULT_RADIUS,
                    DEFAULT_LIMIT);
        }

        storesRequest.enqueue(new StoresListener());
    }
}
