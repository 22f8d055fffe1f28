/*
 * Reads one receipt from the receipt key, matched by field name.
 */
package com.brasanor.mlapp.networking.payloads;

import com.brasanor.mlapp.legacy.bean.Receipt;

/**
 * Holds a customer receipt.
 */
public class ReceiptPayload {

    private Receipt receipt;

    public Receipt getReceipt() {
        return receipt;
    }

}
