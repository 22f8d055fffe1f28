/* Stand-in for Urban Airship's rich message (push-messaging service, not served here): id, title, page. */
package com.urbanairship.messagecenter;

public final class Message {

    private final String messageId;
    private final String title;
    private final String messageBodyUrl;
    private boolean read;

    Message(String messageId, String title, String messageBodyUrl) {
        this.messageId = messageId;
        this.title = title;
        this.messageBodyUrl = messageBodyUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessageBodyUrl() {
        return messageBodyUrl;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Sets only this flag; the library also stores the read state and syncs it.
     */
    public void markRead() {
        read = true;
    }
}
