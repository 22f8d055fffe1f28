/*
 * Supplies RxJava's shared I/O scheduler, meant for blocking I/O work, through the
 * SchedulerFactory interface.
 */
package com.brasanor.mlapp.features.shared.factories;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class IOSchedulerFactory implements SchedulerFactory {
    @Override
    public Scheduler create() {
        return Schedulers.io();
    }
}
