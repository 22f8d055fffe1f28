/*
 * The contract for rows in the pickup store list, where each row reports its PickupStoreItemType.
 */
package com.brasanor.mlapp.legacy.bean;

public interface PickupStoreItem {

    PickupStoreItemType getType();

}
