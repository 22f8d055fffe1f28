/*
 * Copies the int extra stored under TYPE from the launching Intent into the activity's type field.
 * It throws IllegalStateException when the Intent is null or lacks that key, so the activity
 * cannot start without a type.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.ui;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class PreconditionsCancellationActivity$$IntentAdapter<T extends PreconditionsCancellationActivity> implements IntentBinding<T> {
  @Override
  public void bindExtras(T target, Intent intent) {
    if (intent == null) {
      throw new IllegalStateException("intent is null");
    }
    if (!intent.hasExtra(PreconditionsCancellationActivity.TYPE)) {
      throw new IllegalStateException("Required Extra with key 'type' was not found for 'type'.If this is not required add '@NotRequired' annotation.");
    }
    target.type = intent.getIntExtra(PreconditionsCancellationActivity.TYPE, target.type);
  }
}
