/*
 * Carries a scheduled shipment: a date, a time slot bound to time_slot, and the ShippingItem list.
 * It has no getters, and the no-argument constructor leaves all three fields null.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScheduleShippingPackage implements Serializable {

    private String date;

    @SerializedName("time_slot")
    private String timeSlot;

    private List<ShippingItem> items;

    public ScheduleShippingPackage() {
    }

    public ScheduleShippingPackage(String date, String timeSlot, List<ShippingItem> items) {
        this.date = date;
        this.timeSlot = timeSlot;
        this.items = items;
    }

}
