/*
 * Holds an ApiGee client; getShippingInfo only consults the external config's pickup-store flag
 * and returns nothing.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.legacy.storage.ExternalConfigManager;
import com.brasanor.mlapp.networking.ApiGee;

public class ShippingRequester{

    private ApiGee apiGee;

    public ShippingRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    @SuppressWarnings("unused")
    public void getShippingInfo(String basketId, String zipcode) {
        ExternalConfigManager.instance().hasPickupStoreEnabled();
    }
}
