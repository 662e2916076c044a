/*
 * Returns the AppBuildConfig from AppModule.provideBuildConfig and rejects a null result with
 * Dagger's check.
 */
package com.lanvivan.injection;

import app.version.AppBuildConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesServiceFactory implements Factory {
  public static AppBuildConfig provideService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuildConfig());
  }
}
