/*
 * Connects the swipe-to-refresh gesture to the activity: when the user pulls down,
 * SwipeRefreshLayout calls onRefresh, which calls retrieveMessages to reload the message list.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import android.support.v4.widget.SwipeRefreshLayout;

final class HelpDeskMessagingActivityLambda19 implements SwipeRefreshLayout.OnRefreshListener {
    private final HelpDeskMessagingActivity activity;

    private HelpDeskMessagingActivityLambda19(HelpDeskMessagingActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new listener that holds the activity strongly.
     */
    public static SwipeRefreshLayout.OnRefreshListener lambdaFactory$(HelpDeskMessagingActivity helpDeskMessagingActivity) {
        return new HelpDeskMessagingActivityLambda19(helpDeskMessagingActivity);
    }

    @Override
    public void onRefresh() {
        this.activity.retrieveMessages();
    }
}
