/*
 * Reports a purchase to the ADOMETRY_PURCHASE tracker, carrying the purchase's receipt id next to
 * the screen and products inherited from BaseEvent.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

/**
 * Reports ADOMETRY_PURCHASE with the receipt (order) id of the purchase.
 */
public class AdometryPurchaseEvent extends BaseEvent {

    private String receiptId;

    /**
     * The type comes from this override, so the inherited trackingType field is never set and
     * stays null.
     */
    @Override
    public TrackingType getTrackingType() {
        return TrackingType.ADOMETRY_PURCHASE;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }
}
