/*
 * Event object with no fields, unlike OnSaveAddressSuccess, which carries an Address.
 */
package com.brasanor.mlapp.legacy.events;

public class OnSaveBillingAddressSuccess {

    public OnSaveBillingAddressSuccess() {}

}
