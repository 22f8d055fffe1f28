/*
 * Common type for order detail rows, each reporting an OrderDetailType.
 */
package com.brasanor.mlapp.legacy.bean;

public interface OrderDetail {

    OrderDetailType getType();
}
