/*
 * Carries the Address given at construction and exposes it read-only through getAddress, with no
 * setter.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Address;

public class OnAddressFromZipcodeSuccess {

    private Address address;

    public OnAddressFromZipcodeSuccess(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }
}
