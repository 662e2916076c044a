/*
 * Supplies an RxJava 1 rx.Scheduler from AppModule.provideObserveScheduler and rejects a null
 * result.
 */
package com.lanvivan.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public abstract class ProvidesRxSchedulerFactory implements Factory {
  public static Scheduler provideRxScheduler(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideObserveScheduler());
  }
}
