/*
 * Copies the url, title and headers extras of a launch intent into the matching fields of a web
 * view screen, throwing IllegalStateException when the intent is null or any of the three keys is
 * absent.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Intent;

import java.util.ArrayList;

import pocketknife.internal.IntentBinding;

public class WebViewActivity$$IntentAdapter<T extends WebViewActivity> implements IntentBinding<T> {
  @Override
  public void bindExtras(final T target, final Intent intent) {
    if (intent == null) {
      throw new IllegalStateException("intent is null");
    }
    // hasExtra checks only that the key is present, so an extra put with a null value still passes
    // and assigns null to the field.
    if (!intent.hasExtra("extra.url")) throw new IllegalStateException("Required Extra with key 'extra.url' was not found for 'targetURL'.If this is not required add '@NotRequired' annotation.");
    //noinspection ConstantConditions
    target.targetURL = intent.getStringExtra("extra.url");
    if (!intent.hasExtra("extra.title")) throw new IllegalStateException("Required Extra with key 'extra.title' was not found for 'screenTitle'.If this is not required add '@NotRequired' annotation.");
    //noinspection ConstantConditions
    target.screenTitle = intent.getStringExtra("extra.title");
    if (!intent.hasExtra("extra.headers")) throw new IllegalStateException("Required Extra with key 'extra.headers' was not found for 'headers'.If this is not required add '@NotRequired' annotation.");
    //noinspection unchecked,ConstantConditions
    target.headers = (ArrayList<com.brasanor.mlapp.legacy.bean.HeaderBanner>) intent.getSerializableExtra("extra.headers");
  }
}
