/*
 * Holds a nearby store's id, street and distance as boxed values that may be null, with no
 * setters.
 */
package com.brasanor.mlapp.legacy.bean;

public class NearStore {
    Integer id;
    String street;
    Float distance;

    public String getStreet() {
        return street;
    }

    public Float getDistance() {
        return distance;
    }

    public Integer getId() {
        return id;
    }
}
