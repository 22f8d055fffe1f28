/*
 * Reads the "objects" key as a single Address object rather than as a list.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Address;

public class ZipcodePayload {
    @SerializedName("objects")
    Address objects;

    public Address getObjects() {
        return objects;
    }
}
