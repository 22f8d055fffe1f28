/*
 * Field-less event object; its class alone carries the meaning.
 */
package com.brasanor.mlapp.legacy.events;

public class OnTryAgainClicked {

    public OnTryAgainClicked() {
    }

}
