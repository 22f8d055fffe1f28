/*
 * Gson model of a customer address, with flags for the default address and for a zipcode
 * restriction.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class CustomerAddressPayload {

    public String id;
    public String name;
    public String street;
    public String number;
    public String complement;
    public String reference;
    public String city;

    /**
     * The JSON key district fills the field named village.
     */
    @SerializedName("district")
    public String village;

    public String state;
    public String zipcode;

    @SerializedName("is_default")
    public boolean isDefault;

    @SerializedName("zipcode_restriction")
    public boolean hasZipcodeRestriction;

}
