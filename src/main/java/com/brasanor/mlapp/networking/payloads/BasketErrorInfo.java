package com.brasanor.mlapp.networking.payloads;

/**
 * Holds the numeric error code returned by the basket API.
 */
public class BasketErrorInfo {

    /**
     * Shared default with code 0, for when no error body could be read.
     */
    public static final BasketErrorInfo UNAVALIABLE = new BasketErrorInfo();

    int code;

    public int getCode() {
        return code;
    }

}
