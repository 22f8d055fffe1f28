/*
 * Copies checkout extras from an Intent into CheckoutActivity fields through the pocketknife
 * IntentBinding interface.
 */
package com.brasanor.mlapp.features.checkout.common;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class CheckoutActivity$$IntentAdapter<T extends com.brasanor.mlapp.features.checkout.common.CheckoutActivity> implements IntentBinding<T> {

  @Override
  public void bindExtras(T target, Intent intent) {
    // A null intent or a missing basket id fails fast with IllegalStateException; the three other
    // extras are optional, and when absent their fields are left untouched, so earlier values
    // survive.
    if (intent == null) throw new IllegalStateException("intent is null");
    if (!intent.hasExtra("extra.basket.id")) throw new IllegalStateException("Required Extra with key 'extra.basket.id' was not found for 'basketId'.If this is not required add '@NotRequired' annotation.");
    target.basketId = intent.getStringExtra("extra.basket.id");
    if (intent.hasExtra("extra.product.id")) target.oneClickProductId = intent.getStringExtra("extra.product.id");
    if (intent.hasExtra("extra.zipcode")) target.zipCode = intent.getStringExtra("extra.zipcode");
    if (intent.hasExtra("extra.product.seller.id")) target.productSellerId = intent.getStringExtra("extra.product.seller.id");
  }
}
