/*
 * Builds AccountSortUseCase objects from a dispatchers provider and an ExperimentAwareFlagResolver
 * provider. get() resolves both, dispatchers first, and newInstance() passes them to the
 * constructor, so each call yields a new use case.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiFlagsFactory implements Factory<AccountSortUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<ExperimentAwareFlagResolver> featureFlagsProvider;

  public UiFlagsFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ExperimentAwareFlagResolver> featureFlagsProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public AccountSortUseCase get() {
    return newInstance(dispatchersProvider.get(), featureFlagsProvider.get());
  }

  public static UiFlagsFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ExperimentAwareFlagResolver> featureFlagsProvider) {
    return new UiFlagsFactory(dispatchersProvider, featureFlagsProvider);
  }

  /**
   * Takes resolved values and forwards them unchanged; nothing is read from the flag resolver
   * while the object is built here.
   */
  public static AccountSortUseCase newInstance(CoroutineDispatchers dispatchers,
      ExperimentAwareFlagResolver featureFlags) {
    return new AccountSortUseCase(dispatchers, featureFlags);
  }
}
