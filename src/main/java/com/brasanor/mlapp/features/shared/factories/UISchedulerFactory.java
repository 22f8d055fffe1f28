/*
 * Supplies the Android main-thread scheduler through SchedulerFactory, so code observing on it can
 * safely update views.
 */
package com.brasanor.mlapp.features.shared.factories;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class UISchedulerFactory implements SchedulerFactory {
  @Override
  public Scheduler create() {
    return AndroidSchedulers.mainThread();
  }
}
