/*
 * Its fields are mutable and there is no constructor, so a caller sets the fields of the current
 * search one by one. Calling clear first drops the values of an earlier search. The row always
 * reports EMPTY as its type.
 */
package com.brasanor.mlapp.legacy.bean;

import android.location.Location;

/**
 * The row shown when a pickup-store search finds nothing; it keeps what was searched (zip code,
 * position, state or state and city) to word the message.
 */
public class PickupStoreItemEmpty implements PickupStoreItem {

    private String zipcode;
    private Location location;
    private String state;
    private String city;

    @Override
    public PickupStoreItemType getType() {
        return PickupStoreItemType.EMPTY;
    }

    /**
     * Forgets the previous search.
     */
    public void clear() {
        // All four fields are nulled, so a search by one field never shows leftovers from a
        // different kind of search.
        zipcode = null;
        location = null;
        state = null;
        city = null;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
