/*
 * Wraps the activity's displayResults method as an argument-free RxJava Action0, so the captured
 * activity runs displayResults whenever the action is invoked.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import rx.functions.Action0;

final class HelpDeskMessagingActivityLambda4 implements Action0 {
    private final HelpDeskMessagingActivity activity;

    private HelpDeskMessagingActivityLambda4(HelpDeskMessagingActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new instance bound to the given activity.
     */
    public static Action0 lambdaFactory$(HelpDeskMessagingActivity helpDeskMessagingActivity) {
        return new HelpDeskMessagingActivityLambda4(helpDeskMessagingActivity);
    }

    @Override
    public void call() {
        this.activity.displayResults();
    }
}
