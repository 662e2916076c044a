/*
 * Supplies an OnlineLogger from an OnlineLoggingExperiment and a Lazy wrapper around a second,
 * wildcard-typed provider. get() resolves the experiment eagerly but defers the other dependency.
 * It wraps lazyProvider with DoubleCheck.lazy, so that provider is only called when the Lazy is
 * first asked for its value.
 */
package com.yandex.messaging.profile;

import com.yandex.messaging.internal.authorized.online.OnlineLogger;

import app.config.parsing.OnlineLoggingExperiment;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideOnlineFactory implements Factory<OnlineLogger> {
  private final ProfileModule module;

  private final Provider<OnlineLoggingExperiment> experimentProvider;

  /**
   * Typed as a wildcard, so no element type is fixed here; provideOnlineLogger receives it as
   * Lazy<?>.
   */
  private final Provider<?> lazyProvider;

  private ProfileModule_ProvideOnlineFactory(ProfileModule module,
      Provider<OnlineLoggingExperiment> experimentProvider,
      Provider<?> lazyProvider) {
    this.module = module;
    this.experimentProvider = experimentProvider;
    this.lazyProvider = lazyProvider;
  }

  public static OnlineLogger provideOnline(ProfileModule module,
      OnlineLoggingExperiment experiment, Lazy<?> lazy) {
    return Preconditions.checkNotNullFromProvides(module.provideOnlineLogger(experiment, lazy));
  }

  @Override
  public OnlineLogger get() {
    // A new Lazy is made per call, so each logger's Lazy resolves its value at most once.
    return provideOnline(module, experimentProvider.get(), DoubleCheck.lazy(lazyProvider));
  }

  public static ProfileModule_ProvideOnlineFactory create(ProfileModule module,
      Provider<OnlineLoggingExperiment> experimentProvider,
      Provider<?> lazyProvider) {
    return new ProfileModule_ProvideOnlineFactory(module, experimentProvider, lazyProvider);
  }
}
