/*
 * Event object carrying the Address handed to its constructor, exposed read-only through
 * getAddress.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Address;

public class OnSaveAddressSuccess {

    private Address address;

    public OnSaveAddressSuccess(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }
}
