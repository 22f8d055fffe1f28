/*
 * Event object with no fields; its class alone carries the meaning.
 */
package com.brasanor.mlapp.legacy.events;

public class OnRemoveSoldoutError {

    public OnRemoveSoldoutError() {}

}
