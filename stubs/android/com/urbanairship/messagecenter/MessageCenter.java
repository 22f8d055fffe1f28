/*
 * Stand-in for Urban Airship's message center (push-messaging service, not served here): the one inbox of rich
 * messages, read from the service at the base URL in the system property mlapp.urbanairship.url.
 */
package com.urbanairship.messagecenter;

public final class MessageCenter {

    private static final MessageCenter SHARED = new MessageCenter();
    /**
     * The URL is a system property here, not the library's config.
     */
    private final Inbox inbox = new Inbox(System.getProperty("mlapp.urbanairship.url", "https://device-api.urbanairship.example/"));

    private MessageCenter() {
    }

    public static MessageCenter shared() {
        return SHARED;
    }

    public Inbox getInbox() {
        return inbox;
    }
}
