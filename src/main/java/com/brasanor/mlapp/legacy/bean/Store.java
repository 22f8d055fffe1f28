/*
 * A store location filled by deserialization and read only through getters.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

/**
 * A physical store (v1/stores), with its distance from the asked position in metres.
 */
public class Store implements Serializable {

    private int id;
    /**
     * phone and areaCode are boxed Integers, so they are null when absent. A phone held as an
     * integer loses any leading zeros and formatting.
     */
    private Integer phone;
    private Integer areaCode;
    private String street;
    private int number;
    private String district;
    private String city;
    private String state;
    private String zipcode;
    /**
     * Primitive floats, so a missing coordinate reads as 0, which is itself a real point on the
     * map.
     */
    private float latitude;
    private float longitude;
    /**
     * Boxed, so it is null when the response carries no distance.
     */
    private Float distance;

    public int getId() {
        return id;
    }

    public Integer getPhone() {
        return phone;
    }

    public Integer getAreaCode() {
        return areaCode;
    }

    public String getStreet() {
        return street;
    }

    public int getNumber() {
        return number;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public Float getDistance() {
        return distance;
    }
}
