/*
 * The contract for rows in a payment choice list, where each row reports its PaymentListItemType
 * and a display title.
 */
package com.brasanor.mlapp.legacy.bean;

public interface PaymentListItem {

    PaymentListItemType getType();

    String getTitle();

}
