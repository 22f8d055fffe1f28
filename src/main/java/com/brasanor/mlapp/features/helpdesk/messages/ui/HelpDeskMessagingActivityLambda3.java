/*
 * Delivers each HelpDeskEventViewModel emitted by a stream to the activity's addResult method, so
 * results can be added to the activity one at a time as they arrive.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.HelpDeskEventViewModel;

import rx.functions.Action1;

final class HelpDeskMessagingActivityLambda3 implements Action1 {
    private final HelpDeskMessagingActivity activity;

    private HelpDeskMessagingActivityLambda3(HelpDeskMessagingActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(HelpDeskMessagingActivity helpDeskMessagingActivity) {
        return new HelpDeskMessagingActivityLambda3(helpDeskMessagingActivity);
    }

    @Override
    public void call(Object obj) {
        // Any emitted value that is not a HelpDeskEventViewModel fails at this cast with
        // ClassCastException.
        this.activity.addResult((HelpDeskEventViewModel) obj);
    }
}
