/*
 * Asks AppModule for AppAnalytics and returns it; Dagger's provides null check throws if the
 * module returns null.
 */
package com.lanvivan.injection;

import com.lanvivan.analytics.AppAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesAnalyticsFactory implements Factory {
  public static AppAnalytics provideAnalytics(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics());
  }
}
