/*
 * Tags order history entries as PROCESSING (0) or PROCESSED (1) through getType.
 */
package com.brasanor.mlapp.features.orders.presentation;

public interface OrderHistoryType {

    int PROCESSING = 0;
    int PROCESSED = 1;

    int getType();

}
