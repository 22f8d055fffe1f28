package com.brasanor.mlapp.legacy.events;

/**
 * Sent when getting shipment has success
 */
public class OnGetShipmentSuccess {
    public OnGetShipmentSuccess() {
        //no-op
    }
}
