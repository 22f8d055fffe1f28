/*
 * Copies the required order-info extra from the launching intent into the activity's orderInfo
 * field, throwing IllegalStateException when the intent is null or has no 'order.info' key.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Intent;

import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;

import pocketknife.internal.IntentBinding;

public class ReviewCustomerServiceSellerActivity$$IntentAdapter<T extends ReviewCustomerServiceSellerActivity> implements IntentBinding<T> {
  @Override
  public void bindExtras(T target, Intent intent) {
    if (intent == null) throw new IllegalStateException("intent is null");
    if (!intent.hasExtra("order.info")) throw new IllegalStateException("Required Extra with key 'order.info' was not found for 'orderInfo'.If this is not required add '@NotRequired' annotation.");
    // The extra is read as a Serializable and cast, so a value of another type under this key
    // fails here with ClassCastException.
    target.orderInfo = (OrderInfoCustomerService) intent.getSerializableExtra("order.info");
  }
}
