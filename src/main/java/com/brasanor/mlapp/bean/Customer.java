/*
 * Holds a customer's identity, contact and address data as Gson maps it from JSON, with each field
 * bound to the snake_case key named in its @SerializedName. Only the address fields have setters.
 * Code can therefore change a stored address, while identity, document, phone and newsletter
 * values come only from deserialization or keep their defaults. It implements Serializable, so it
 * can be written with Java serialization as a whole.
 */
package com.brasanor.mlapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The customer as the customer endpoints and the login token send it; a guest is a customer
 * with only an id (see {@link #withID(String)}).
 */
public class Customer implements Serializable {

    /**
     * Gson fills these fields by reflection. A key missing from the JSON leaves its field null, or
     * false for newsletter_enabled.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("gender")
    private String gender;
    /**
     * birth_date stays a raw string, and no date parsing happens here.
     */
    @SerializedName("birth_date")
    private String birthDate;
    /**
     * cpf_cnpj holds one value for either document kind; nothing here checks which kind it is or
     * validates it.
     */
    @SerializedName("cpf_cnpj")
    private String cpfCnpj;
    @SerializedName("rg")
    private String rg;
    @SerializedName("zipcode")
    private String zipcode;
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
     * This is a primitive boolean, so a null or absent newsletter_enabled reads as false.
     */
    @SerializedName("newsletter_enabled")
    private boolean newsLetterEnabled;
    @SerializedName("home_phone_area_code")
    private String homePhoneAreaCode;
    @SerializedName("home_phone")
    private String homePhone;
    @SerializedName("cell_phone_area_code")
    private String cellPhoneAreaCode;
    @SerializedName("cell_phone")
    private String cellPhone;

    /**
     * Builds a customer with only the id set. Every other string is null and newsletter is false,
     * so callers that read name or email must handle null.
     */
    public static Customer withID(String id) {
        Customer customer = new Customer();
        customer.id = id;
        return customer;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public String getRg() {
        return rg;
    }

    public String getZipcode() {
        return zipcode;
    }

    /**
     * Only the address group, zipcode through state, has setters, so those fields can be edited in
     * place on an existing customer.
     */
    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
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

    public boolean isNewsLetterEnabled() {
        return newsLetterEnabled;
    }

    public String getHomePhoneAreaCode() {
        return homePhoneAreaCode;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getCellPhoneAreaCode() {
        return cellPhoneAreaCode;
    }

    public String getCellPhone() {
        return cellPhone;
    }
}
