/*
 * Stand-in for Urban Airship's message page (push-messaging service, not served here): the inbox message's page in
 * a WebView; showing it marks the message read.
 */
package com.urbanairship.messagecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class MessageFragment extends Fragment {

    private static final String MESSAGE_ID = "messageId";

    public static MessageFragment newInstance(String messageId) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_ID, messageId);
        fragment.setArguments(args);
        return fragment;
    }

    public String getMessageId() {
        return getArguments() == null ? null : getArguments().getString(MESSAGE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare WebView, without the library page's loading and error views.
        WebView webView = new WebView(inflater.getContext());
        Message message = MessageCenter.shared().getInbox().getMessage(getMessageId());
        if (message != null) {
            webView.loadUrl(message.getMessageBodyUrl());
            message.markRead();
        }
        return webView;
    }
}
