/*
 * Supplies an RxJava 2 io.reactivex Scheduler from AppModule.provideObserveSchedulerV2, and throws
 * if the module returns null.
 */
package com.lanvivan.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public abstract class ProvidesRxJavaSchedulerFactory implements Factory {
  public static Scheduler provideRxJavaScheduler(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideObserveSchedulerV2());
  }
}
