package com.brasanor.mlapp.legacy.events;

/**
 * Sent when getting shipment has error
 */
public class OnGetShipmentError {
    public OnGetShipmentError() {
        //no-op
    }
}
