/*
 * A read-only holder of the delivery time. With no setter or constructor, time is filled by
 * deserialization and stays 0 when absent.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

/**
 * The delivery type chosen for a basket package ("delivery_type"); time is the delivery time in
 * working days.
 */
public class DeliveryTypeBasket implements Serializable {

    private int time;

    public int getTime() {
        return time;
    }
}
