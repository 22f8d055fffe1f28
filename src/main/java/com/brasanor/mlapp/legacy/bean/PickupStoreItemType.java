/*
 * Kinds of pickup store list rows, each with an integer code read through getValue.
 */
package com.brasanor.mlapp.legacy.bean;

public enum PickupStoreItemType {
    EMPTY(0),
    FILTER(1),
    STORE(2);

    int value;

    PickupStoreItemType(int v) {
        value = v;
    }

    public int getValue () {
        return value;
    }
}
