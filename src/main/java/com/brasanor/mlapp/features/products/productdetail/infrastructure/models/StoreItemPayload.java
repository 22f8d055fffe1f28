/*
 * Holds one store's address, phone, coordinates and distance as read from JSON.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.models;

public class StoreItemPayload {
    /**
     * id, number, latitude and longitude are primitives and default to 0 when absent, while the
     * boxed fields stay null.
     */
    public int id;
    public Integer phone;
    public String street;
    public Float distance;
    public String state;
    public int number;
    public Integer areaCode;
    public String city;
    public float longitude;
    public String district;
    public float latitude;
    public String zipcode;
}
