/*
 * Passes each String emitted by a stream to the activity's _lambda$restoreNotSentMessage$1 method,
 * through an RxJava Action1 that holds the activity.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import rx.functions.Action1;

final class HelpDeskMessagingActivityLambda5 implements Action1 {
    private final HelpDeskMessagingActivity activity;

    private HelpDeskMessagingActivityLambda5(HelpDeskMessagingActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(HelpDeskMessagingActivity helpDeskMessagingActivity) {
        return new HelpDeskMessagingActivityLambda5(helpDeskMessagingActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-String emission fails at this cast with ClassCastException.
        this.activity._lambda$restoreNotSentMessage$1((String) obj);
    }
}
