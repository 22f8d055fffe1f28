/*
 * Wraps the activity's _lambda$messageSent$0 method as an argument-free RxJava Action0, so the
 * captured activity runs it when the action is invoked.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import rx.functions.Action0;

final class HelpDeskMessagingActivityLambda2 implements Action0 {
    private final HelpDeskMessagingActivity activity;

    private HelpDeskMessagingActivityLambda2(HelpDeskMessagingActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new instance bound to the given activity.
     */
    public static Action0 lambdaFactory$(HelpDeskMessagingActivity helpDeskMessagingActivity) {
        return new HelpDeskMessagingActivityLambda2(helpDeskMessagingActivity);
    }

    @Override
    public void call() {
        this.activity._lambda$messageSent$0();
    }
}
