/*
 * Stand-in for Urban Airship's inbox (push-messaging service, not served here): the messages last fetched from
 * the service's message list (GET api/user/messages), kept in memory.
 */
package com.urbanairship.messagecenter;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Inbox {

    public interface FetchMessagesCallback {
        void onFinished(boolean success);
    }

    private final String baseUrl;
    /**
     * Messages live only in this map and are lost with the process, where the library keeps its
     * inbox in a local database.
     */
    private final Map<String, Message> messages = new LinkedHashMap<>();

    Inbox(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public synchronized Message getMessage(String messageId) {
        return messages.get(messageId);
    }

    public synchronized int getUnreadCount() {
        int unread = 0;
        for (Message message : messages.values()) if (!message.isRead()) unread++;
        return unread;
    }

    /** Fetches the message list off the main thread; the callback runs on the main thread. */
    public void fetchMessages(FetchMessagesCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean success = fetch();
            if (callback != null) main.post(() -> callback.onFinished(success));
        }, "inbox-fetch").start();
    }

    private boolean fetch() {
        try {
            // The request carries no user credentials, where the library signs in as its inbox
            // user.
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "api/user/messages").openConnection();
            try {
                if (connection.getResponseCode() != 200) return false;
                JSONArray list = new JSONObject(read(connection.getInputStream())).getJSONArray("messages");
                Map<String, Message> fetched = new LinkedHashMap<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject m = list.getJSONObject(i);
                    String id = m.getString("message_id");
                    Message known = getMessage(id);
                    Message message = new Message(id, m.optString("title"), new URL(new URL(baseUrl), m.optString("message_body_url")).toString());
                    if (known != null && known.isRead()) message.markRead();
                    fetched.put(id, message);
                }
                synchronized (this) {
                    messages.clear();
                    messages.putAll(fetched);
                }
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}
