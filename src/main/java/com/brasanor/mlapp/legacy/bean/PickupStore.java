/*
 * A store where an order can be picked up, as parsed by Gson: id, nested address, distribution
 * center id, distance, shipping time and two cost strings. Address holds the street-level location
 * behind read-only getters.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PickupStore implements Serializable {

    /**
     * The street number is an int while zipcode stays a string, so a JSON street number containing
     * letters cannot be parsed into this field.
     */
    public class Address implements Serializable {
        private String street;
        private int number;
        private String area;
        private String city;
        private String state;
        private String zipcode;

        public String getStreet() {
            return street;
        }

        public int getNumber() {
            return number;
        }

        public String getArea() {
            return area;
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
    }

    int id;

    Address address;

    /**
     * Filled from distribution_center_id, and getDistributionCenter returns that id unchanged.
     */
    @SerializedName("distribution_center_id")
    private int distributionCenter;

    /**
     * getDistanceInMeters returns this value as it was parsed, with no unit conversion here.
     */
    float distance;

    @SerializedName("shipping_time")
    private int shippingTime;

    /**
     * Both costs stay as raw strings from the JSON, and nothing here parses them into numbers.
     */
    @SerializedName("operating_cost")
    private String operatingCost;

    @SerializedName("customer_cost")
    private String customerCost;

    public int getId() {
        return id;
    }

    public Address getAddress() {
        return address;
    }

    public float getDistanceInMeters() {
        return distance;
    }

    public int getDistributionCenter() {
        return distributionCenter;
    }

    public int getShippingTime() {
        return shippingTime;
    }

    public String getOperatingCost() {
        return operatingCost;
    }

    public String getCustomerCost() {
        return customerCost;
    }
}
