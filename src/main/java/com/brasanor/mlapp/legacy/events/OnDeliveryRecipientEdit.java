/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.brasanor.mlapp.legacy.events;

public class OnDeliveryRecipientEdit {
}
