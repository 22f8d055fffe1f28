/*
 * Lists four purchase completion error kinds, ending with UNKNOWN.
 */
package com.brasanor.mlapp.legacy.events;

public enum CompletPurchaseError {
    UNAUTHORIZED_TRANSACTION,
    INVALID_VOUCHER,
    OUT_OF_STOCK,
    UNKNOWN
}
