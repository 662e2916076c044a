/*
 * Supplies an RxJava 2 io.reactivex Scheduler from AppModule.provideSubscriptionSchedulerV2, and
 * throws if the module returns null.
 */
package com.lanvivan.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public abstract class ProvidesComputationSchedulerFactory implements Factory {
  public static Scheduler provideComputationScheduler(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionSchedulerV2());
  }
}
