/*
 * Serializable payment card record that Gson fills from JSON. Each annotated field maps to a
 * snake_case key such as card_number, is_default or expiration_year. Most members are plain
 * accessors, and a few setters allow local edits. isAvailable derives whether the card is usable
 * from the valid and expired flags.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditCard implements Serializable {

    /**
     * The flags and dates below are stored exactly as they arrive. expirationMonth and
     * expirationYear are separate ints, and registerDate is an unparsed string, so this class
     * never compares them against the current date.
     */
    @SerializedName("card_issuer") String cardIssuer;

    @SerializedName("card_number") String cardNumber;

    @SerializedName("is_default") boolean isDefault;

    @SerializedName("register_date") String registerDate;

    @SerializedName("is_valid") boolean valid;

    @SerializedName("is_deleted") boolean deleted;

    @SerializedName("is_expired") boolean expired;

    @SerializedName("expiration_month") int expirationMonth;

    @SerializedName("expiration_year") int expirationYear;

    @SerializedName("owner_name") String ownerName;

    @SerializedName("government_id") String governmentId;

    @SerializedName("phone_number") String phoneNumber;

    private String id;
    private int errors;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getErrors() {
        return errors;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getGovernmentId() {
        return governmentId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(int expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(int expirationYear) {
        this.expirationYear = expirationYear;
    }

    public String getCardIssuer() {
        return cardIssuer;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Writes the field behind isDefault(). The setter name differs from the getter name, so
     * bean-style tools will not pair them as one property.
     */
    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isExpired() {
        return expired;
    }

    /**
     * True only when valid is true and expired is false; the deleted flag plays no part. For
     * example, valid=true with expired=false gives true, and valid=true with expired=true gives
     * false.
     */
    public boolean isAvailable(){
        return isValid() && !isExpired();
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }
}
