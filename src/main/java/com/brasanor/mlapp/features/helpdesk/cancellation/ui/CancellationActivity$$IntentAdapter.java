/*
 * Copies the two required extras from the launching intent into a CancellationActivity's type and
 * orderInfo fields. It throws IllegalStateException when the intent or either extra is missing.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.ui;

import android.content.Intent;

import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;

import pocketknife.internal.IntentBinding;

public class CancellationActivity$$IntentAdapter<T extends CancellationActivity> implements IntentBinding<T> {

    @Override
    public void bindExtras(T target, Intent intent){
        if(intent == null) {
            throw new IllegalStateException("intent is null");
        }

        if(!intent.hasExtra(CancellationActivity.TYPE)) {
            throw new IllegalStateException("Required Extra with key '" + CancellationActivity.TYPE + "' was not found for 'type'.If this is not required add '@NotRequired' annotation.");
        }

        // The fallback to the field's current value is never used, because the key was checked
        // just above.
        target.type = intent.getIntExtra(CancellationActivity.TYPE,target.type);

        if(!intent.hasExtra(CancellationActivity.ORDER_INFO)) {
            throw new IllegalStateException("Required Extra with key '" + CancellationActivity.ORDER_INFO + "' was not found for 'orderInfo'.If this is not required add '@NotRequired' annotation.");
        }

        // The cast throws ClassCastException if the extra holds some other Serializable type.
        target.orderInfo = (OrderInfoCustomerService)intent.getSerializableExtra(CancellationActivity.ORDER_INFO);
    }
}
