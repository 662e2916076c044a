/*
 * Supplies an RxJava 1 rx.Scheduler from AppModule.provideSubscriptionScheduler and rejects a null
 * result.
 */
package com.lanvivan.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public abstract class ProvidesIoSchedulerFactory implements Factory {
  public static Scheduler provideIoScheduler(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionScheduler());
  }
}
