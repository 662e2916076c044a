/*
 * Derives a SuperFlagExperiment from a LegacyFlagExperiment without resolving the latter up front.
 * get() wraps the provider in a Lazy and passes it to provideLazy.
 */
package com.yandex.messaging.profile;

import app.config.parsing.LegacyFlagExperiment;
import app.config.parsing.SuperFlagExperiment;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideLazyFactory implements Factory<SuperFlagExperiment> {
  private final Provider<LegacyFlagExperiment> provider;

  private ProfileModule_ProvideLazyFactory(Provider<LegacyFlagExperiment> provider) {
    this.provider = provider;
  }

  public static SuperFlagExperiment provideLazy(Lazy<LegacyFlagExperiment> lazy) {
    // Throws a NullPointerException if the toggle module returns null.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideStatusesFeatureToggleEnabled(lazy));
  }

  @Override
  public SuperFlagExperiment get() {
    // DoubleCheck.lazy makes a Lazy that calls the provider only on its first get() and caches
    // that value. A new Lazy is made on each call here, so the caching applies to one produced
    // SuperFlagExperiment at a time.
    return provideLazy(DoubleCheck.lazy(provider));
  }

  public static ProfileModule_ProvideLazyFactory create(Provider<LegacyFlagExperiment> provider) {
    return new ProfileModule_ProvideLazyFactory(provider);
  }
}
