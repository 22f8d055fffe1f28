/*
 * Event object carrying a single int package id set at construction.
 */
package com.brasanor.mlapp.legacy.events;

public class OnStoreEdit {
    int packageId;

    public OnStoreEdit(int packageId) {
        this.packageId = packageId;
    }

    public int getPackageId() {
        return this.packageId;
    }
}
