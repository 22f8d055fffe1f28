/*
 * Fills the basket id field of the payment error screen from its launch intent. A null intent or a
 * missing extra throws IllegalStateException, so the screen cannot start without a basket id.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class CompletePurchaseErrorActivity$$IntentAdapter<T extends CompletePurchaseErrorActivity>
    implements IntentBinding<T> {

  @Override
  public void bindExtras(final T target, Intent intent) {
    if (intent == null) {
        throw new IllegalStateException("intent is null");
    }
    // The literal key here matches the BASKET_ID constant the getter below uses.
    if (!intent.hasExtra("basketId")) {
        throw new IllegalStateException("Required Extra with key '" + CompletePurchaseErrorActivity.BASKET_ID + "' was not found for '" + "basketId" + "'.If this is not required add '@NotRequired' annotation.");
    }
    target.basketId = intent.getStringExtra(CompletePurchaseErrorActivity.BASKET_ID);
  }
}
