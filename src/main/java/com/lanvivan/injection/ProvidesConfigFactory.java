/*
 * Gets the CacheManager from DataModule.provideCacheManager and rejects a null result through
 * checkNotNullFromProvides.
 */
package com.lanvivan.injection;

import app.cache2.CacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesConfigFactory implements Factory {
  public static CacheManager provideConfig(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheManager());
  }
}
