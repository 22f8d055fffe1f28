/*
 * Copies the required product id extra from the launching intent into the activity's
 * incomingProductId field. Binding fails with IllegalStateException when the intent is null or the
 * extra is absent, so a missing id stops here.
 */
package com.brasanor.mlapp.features.products.productreviews.ui;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class WriteProductReviewActivity$$IntentAdapter<T extends WriteProductReviewActivity> implements IntentBinding<T> {

  @Override public void bindExtras(T target, Intent intent) {
    if (intent == null) {
      throw new IllegalStateException("intent is null");
    }
    if (!intent.hasExtra("extra.product.id")) {
      throw new IllegalStateException(
          "Required Extra with key 'extra.product.id' was not found for 'incomingProductId'.If this is not required add '@NotRequired' annotation.");
    }

  target.incomingProductId = intent.getStringExtra("extra.product.id");

  }

}
