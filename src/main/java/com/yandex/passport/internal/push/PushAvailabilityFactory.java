/*
 * Builds PushAvailability objects from the common configuration and the experiment-aware flag
 * resolver. Both providers are stored untouched by the constructor and create, and are read only
 * when get runs. newInstance performs the same construction for callers that already hold both
 * objects.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.common.CommonConfig;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushAvailabilityFactory implements Factory<PushAvailability> {
  private final Provider<CommonConfig> commonConfigProvider;

  private final Provider<ExperimentAwareFlagResolver> flagResolverProvider;

  public PushAvailabilityFactory(Provider<CommonConfig> commonConfigProvider,
      Provider<ExperimentAwareFlagResolver> flagResolverProvider) {
    this.commonConfigProvider = commonConfigProvider;
    this.flagResolverProvider = flagResolverProvider;
  }

  @Override
  public PushAvailability get() {
    // Providers are queried left to right, config before flag resolver. A new PushAvailability is
    // built on each call, so repeated gets never share an instance unless this factory is wrapped
    // in a caching provider.
    return newInstance(commonConfigProvider.get(), flagResolverProvider.get());
  }

  public static PushAvailabilityFactory create(Provider<CommonConfig> commonConfigProvider,
      Provider<ExperimentAwareFlagResolver> flagResolverProvider) {
    return new PushAvailabilityFactory(commonConfigProvider, flagResolverProvider);
  }

  public static PushAvailability newInstance(CommonConfig commonConfig,
      ExperimentAwareFlagResolver flagResolver) {
    return new PushAvailability(commonConfig, flagResolver);
  }
}
