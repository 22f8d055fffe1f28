/*
 * Request body built from a PickupStore, copying its id, distribution center, shipping time and
 * two cost strings under snake_case keys.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.PickupStore;

public class PickupStoreBody {

    @SerializedName("store_id")
    private int storeId;

    @SerializedName("distribution_center_id")
    private int distributionCenterId;

    @SerializedName("shipping_time")
    private int shippingTime;

    @SerializedName("operating_cost")
    private String operatingCost;

    @SerializedName("customer_cost")
    private String customerCost;

    /**
     * Reads every value at construction, so later changes to the PickupStore are not reflected. A
     * null store makes this constructor throw NullPointerException on the first getter call.
     */
    public PickupStoreBody(PickupStore store) {
        this.storeId = store.getId();
        this.distributionCenterId = store.getDistributionCenter();
        this.shippingTime = store.getShippingTime();
        this.operatingCost = store.getOperatingCost();
        this.customerCost = store.getCustomerCost();
    }

    /**
     * A static factory that only calls the public constructor.
     */
    public static PickupStoreBody from(PickupStore pickupStore) {
        return new PickupStoreBody(pickupStore);
    }
}
