/*
 * Returns the ActivityLauncher from AppModule.provideSeriesProvider and rejects a null result with
 * Dagger's provides null check.
 */
package com.lanvivan.injection;

import app.launch.ActivityLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesCacheFactory implements Factory {
  public static ActivityLauncher provideCache(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSeriesProvider());
  }
}
