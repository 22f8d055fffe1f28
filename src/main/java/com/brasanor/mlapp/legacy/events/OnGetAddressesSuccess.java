/*
 * Holds a list of addresses; the getter returns the very list passed in, so edits through it are
 * seen by the sender.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Address;

import java.util.List;

/**
 * Sent when listing addresses has success.
 */
public class OnGetAddressesSuccess {

    private List<Address> addresses;

    public OnGetAddressesSuccess(List<Address> addresses) {
        this.addresses = addresses;
    }

    public List<Address> getAddresses() {
        return addresses;
    }
}
