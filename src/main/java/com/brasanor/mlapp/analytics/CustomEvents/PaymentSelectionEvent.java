/*
 * Payment event tracked as PAYMENT_SELECTED. It carries the payment method string passed to the
 * constructor, and no setter can change it.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class PaymentSelectionEvent extends BaseEvent {

    private String method;

    public PaymentSelectionEvent(String method) {
        this.method = method;
        trackingType = TrackingType.PAYMENT_SELECTED;
    }

    public String getMethod() {
        return method;
    }

}
