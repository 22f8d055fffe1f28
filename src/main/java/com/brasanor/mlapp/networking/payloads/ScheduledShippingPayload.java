/*
 * Reads the JSON "dates" array into a list of DeliveryType entries, which getTypes returns
 * unchanged.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.DeliveryType;

import java.util.List;

public class ScheduledShippingPayload {
    @SerializedName("dates") List<DeliveryType> types;
    public List<DeliveryType> getTypes() {
        return types;
    }
}
