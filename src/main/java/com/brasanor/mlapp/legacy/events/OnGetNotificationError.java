package com.brasanor.mlapp.legacy.events;

/**
 * Sent when getting push notification has an error.
 */
public class OnGetNotificationError {
    public OnGetNotificationError() {
        //no-op
    }
}
