/*
 * Field-less event object; its class alone is the carried information.
 */
package com.brasanor.mlapp.legacy.events;

public class OnSearchStoreClicked {

    public OnSearchStoreClicked() {
    }
}
