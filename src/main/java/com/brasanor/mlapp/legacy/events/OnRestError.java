/*
 * Event object with no fields, so it carries no error details.
 */
package com.brasanor.mlapp.legacy.events;

public class OnRestError {

    public OnRestError() {
    }
}
