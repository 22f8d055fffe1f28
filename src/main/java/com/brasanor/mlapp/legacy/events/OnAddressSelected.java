/*
 * Carries the selected Address, stored at construction and returned unchanged by getAddress.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Address;

public class OnAddressSelected {

    private Address address;

    public OnAddressSelected(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }
}
