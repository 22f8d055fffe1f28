/*
 * Reads the numeric code from a credit card error reply.
 */
package com.brasanor.mlapp.networking.payloads;

public class GetCreditcardErrorPayload {

    private int code;

    public int getCode() {
        return code;
    }
}
