/*
 * Copies the order info extra from the launching intent into the activity's orderInfo field, and
 * fails with IllegalStateException when the intent or the extra is missing.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.ui;

import android.content.Intent;

import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;

import pocketknife.internal.IntentBinding;

public class ProductsCustomerServiceActivity$$IntentAdapter<T extends ProductsCustomerServiceActivity> implements IntentBinding<T> {

    @Override
    public void bindExtras(T target, Intent intent) {
        if (intent == null) {
            throw new IllegalStateException("intent is null");
        }
        // The key matches EXTRA_ORDER_INFO, so an intent built by launchWith always passes this
        // check.
        if (!intent.hasExtra("sellerProduct")) {
            throw new IllegalStateException("Required Extra with key 'sellerProduct' was not found for 'orderInfo'." +
                    "If this is not required add '@NotRequired' annotation.");
        }
        target.orderInfo = (OrderInfoCustomerService) intent.getSerializableExtra("sellerProduct");
    }

}
