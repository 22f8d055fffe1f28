/*
 * Plain Gson bean for one address, with a getter and a setter for each text field. A key missing
 * from the JSON leaves its field null, or false for the two flags. It is Serializable because
 * Basket, itself Serializable, holds one as its shipping address.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A delivery address of the customer, as the address endpoints send it (same keys as AddressBody).
 */
public class Address implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("number")
    private String number;
    @SerializedName("complement")
    private String complement;
    @SerializedName("village")
    private String village;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    /**
     * The zip code is kept as text, so it comes back exactly as the server sent it.
     */
    @SerializedName("zipcode")
    private String zipcode;
    /**
     * The area code and the phone arrive as separate keys and stay separate; nothing here joins
     * them.
     */
    @SerializedName("phone_area_code")
    private String phoneAreaCode;
    @SerializedName("phone")
    private String phone;
    /**
     * The two flags have getters only, so only deserialization sets them, and absent keys read as
     * false.
     */
    @SerializedName("is_default")
    private boolean isDefault;
    @SerializedName("zipcode_restriction")
    private boolean zipcodeRestriction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getComplement() {
        return complement;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isZipcodeRestriction() {
        return zipcodeRestriction;
    }
}
