/*
 * Carries the int package id the selection applies to, fixed at construction.
 */
package com.brasanor.mlapp.legacy.events;

public class OnDeliveryConventionalSelected {

    private int packageId;

    public OnDeliveryConventionalSelected(int packageId) {
        this.packageId = packageId;
    }

    public int getPackageId() {
        return packageId;
    }
}
