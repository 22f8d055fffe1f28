/*
 * Pairs one current Tracking entry with the full list of entries; since there are no setters, both
 * fields come from whatever deserializes the object.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;
import java.util.List;

public class OrderTracking implements Serializable {

    private Tracking current;
    private List<Tracking> all;

    public Tracking getCurrent() {
        return current;
    }

    public List<Tracking> getAll() {
        return all;
    }

}
