package com.brasanor.mlapp.networking.payloads;

import com.brasanor.mlapp.legacy.bean.Address;

/**
 * A container for a {@link Address}.
 */
public class AddressPayload {

    /**
     * Filled by Gson from the "address" key.
     */
    private Address address;

    public Address getAddress() {
        return address;
    }
}
