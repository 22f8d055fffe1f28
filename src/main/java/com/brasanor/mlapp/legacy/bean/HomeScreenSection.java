/*
 * Named sections of the home screen, plus a NONE value.
 */
package com.brasanor.mlapp.legacy.bean;

public enum HomeScreenSection {
    INITIAL,
    ORDERS,
    BOOKMARKS,
    BASKET,
    NONE
}
