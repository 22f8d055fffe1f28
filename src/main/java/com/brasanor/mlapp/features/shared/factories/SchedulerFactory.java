/*
 * Abstracts which Rx Scheduler work runs on, so callers receive the scheduler through this
 * interface instead of picking one themselves.
 */
package com.brasanor.mlapp.features.shared.factories;

import rx.Scheduler;

public interface SchedulerFactory {
    Scheduler create();
}
