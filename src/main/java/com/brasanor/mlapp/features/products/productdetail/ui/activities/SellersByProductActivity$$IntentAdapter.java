/*
 * Copies the four launch extras of SellersByProductActivity into its fields: product id, image URL
 * and description as strings, and the seller list as a serializable ArrayList. Each key is checked
 * with hasExtra first, so a missing key or a null intent throws IllegalStateException, and binding
 * stops at the first missing key.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.activities;

import android.content.Intent;

import java.util.ArrayList;

import pocketknife.internal.IntentBinding;

public class SellersByProductActivity$$IntentAdapter<T extends SellersByProductActivity> implements IntentBinding<T> {
  @Override public void bindExtras(T target, Intent intent) {
    if (intent != null) {
      // hasExtra only tests presence, so a key stored with a null value still passes and the field
      // becomes null.
      if (!intent.hasExtra(SellersByProductActivity.PRODUCT_ID)) {
        throw new IllegalStateException("Required Extra with key 'arg.product' was not found for 'productId'.If this is not required add '@NotRequired' annotation.");
      } else {
        target.productId = intent.getStringExtra(SellersByProductActivity.PRODUCT_ID);
      }
      if (!intent.hasExtra(SellersByProductActivity.IMAGE_URL)) {
        throw new IllegalStateException("Required Extra with key 'arg.image' was not found for 'imageUrl'.If this is not required add '@NotRequired' annotation.");
      } else {
        target.imageUrl = intent.getStringExtra(SellersByProductActivity.IMAGE_URL);
      }
      if (!intent.hasExtra(SellersByProductActivity.PRODUCT_DESCRIPTION)) {
        throw new IllegalStateException("Required Extra with key 'arg.description' was not found for 'productDescription'.If this is not required add '@NotRequired' annotation.");
      } else {
        target.productDescription = intent.getStringExtra(SellersByProductActivity.PRODUCT_DESCRIPTION);
      }
      if (!intent.hasExtra(SellersByProductActivity.LIST_SELLERS)) {
        throw new IllegalStateException("Required Extra with key 'arg.sellers' was not found for 'listSellers'.If this is not required add '@NotRequired' annotation.");
      } else {
        // The seller list comes back as a raw ArrayList; the element type is not checked here.
        target.listSellers = (ArrayList) intent.getSerializableExtra(SellersByProductActivity.LIST_SELLERS);
      }
    } else {
      throw new IllegalStateException("intent is null");
    }
  }
}
