package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Address;

import java.util.List;

/**
 * A response helper to parse customers addresses. The API responds with a json containing an
 * array of addresses.
 *
 */
public class AddressesPayload {

    /**
     * The array arrives under "objects"; null if the key is absent.
     */
    @SerializedName("objects")
    List<Address> addresses;

    public List<Address> getAddresses() {
        return addresses;
    }
}
