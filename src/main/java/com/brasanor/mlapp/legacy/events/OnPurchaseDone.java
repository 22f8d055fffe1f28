package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.OrderReceipt;

/**
 * This class used to emit the event Purchase Done whenever we complete a purchase
 */

public class OnPurchaseDone {

    /**
     * Package-private field, so classes in this package can read or replace the receipt directly.
     */
    OrderReceipt orderReceipt;

    public OnPurchaseDone(OrderReceipt orderReceipt) {
        this.orderReceipt = orderReceipt;
    }

    public OrderReceipt getOrderReceipt() {
        return orderReceipt;
    }
}
