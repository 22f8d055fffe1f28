/*
 * The ways a pickup store search can be keyed: free term, state, state and city, or location.
 */
package com.brasanor.mlapp.legacy.bean;

public enum PickupStoreSearchType {
    TERM,
    STATE,
    STATE_AND_CITY,
    LOCATION
}
