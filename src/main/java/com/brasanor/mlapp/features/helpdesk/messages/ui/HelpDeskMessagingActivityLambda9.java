/*
 * Wraps the activity's _lambda$hideEmptyState$5 method as an RxJava Action1, so each Unit emitted
 * by a subscribed stream invokes it on the captured activity.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import com.brasanor.mlapp.utils.Unit;

import rx.functions.Action1;

final class HelpDeskMessagingActivityLambda9 implements Action1 {
    private final HelpDeskMessagingActivity activity;

    private HelpDeskMessagingActivityLambda9(HelpDeskMessagingActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(HelpDeskMessagingActivity helpDeskMessagingActivity) {
        return new HelpDeskMessagingActivityLambda9(helpDeskMessagingActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-Unit emission fails here with ClassCastException.
        this.activity._lambda$hideEmptyState$5((Unit) obj);
    }
}
