/*
 * Event object carrying either a list of ScheduleShippingPackage or a PickupStore, chosen by the
 * constructor used; the field that constructor does not set stays null.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.PickupStore;
import com.brasanor.mlapp.legacy.bean.ScheduleShippingPackage;

import java.util.List;

public class OnShipmentSelected {

    private List<ScheduleShippingPackage> schedules;
    private PickupStore storeSelected;

    /**
     * Both fields are null here, so receivers get neither schedules nor a store.
     */
    public OnShipmentSelected() {
        this.storeSelected = null;
        this.schedules = null;
    }

    public OnShipmentSelected(List<ScheduleShippingPackage> schedules) {
        this.schedules = schedules;
    }

    public OnShipmentSelected(PickupStore store) {
        this.storeSelected = store;
    }

    public List<ScheduleShippingPackage> getSchedules() {
        return schedules;
    }

    public PickupStore getStoreSelected() {
        return storeSelected;
    }
}
