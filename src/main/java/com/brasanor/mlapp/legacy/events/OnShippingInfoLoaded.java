/*
 * Event object carrying the ShippingPayload given to its constructor, read back via getPayload.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.PickupStore;
import com.brasanor.mlapp.networking.payloads.ShippingPayload;

import java.util.List;

public class OnShippingInfoLoaded {

    private ShippingPayload payload;
    /**
     * Nothing in this class assigns stores, so getStores returns null.
     */
    private List<PickupStore> stores;

    public OnShippingInfoLoaded(ShippingPayload payload) {
        this.payload = payload;
    }

    public ShippingPayload getPayload() {
        return payload;
    }

    public List<PickupStore> getStores() {
        return stores;
    }

}
