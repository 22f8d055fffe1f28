package com.brasanor.mlapp.push.infrastructure;

/**
 *
 * This is ONLY used if the notification is a "products selection".
 * In that case, extras/data/values comes as a stringified JSON:
 *  "values": [
            {
                "type": "selection",
                "value": "foo"
            },
            {
                "type": "product",
                "value": "1"
            },
            {
                "type": "product",
                "value": "2"
            },
            {
                "type": "product",
                "value": "3"
            }
        ]
 *
 */
public class PushNotificationValuePayload {
    /**
     * Gson fills these public fields by name from the JSON keys "type" and "value", so renaming
     * them breaks parsing.
     */
    public String type;
    public String value;

}
