/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.brasanor.mlapp.legacy.events;

public class OnAddToBasketSuccess {
}
