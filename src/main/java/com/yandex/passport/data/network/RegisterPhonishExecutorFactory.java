/*
 * Supplies RegisterPhonishRequest.RegisterPhonishExecutor objects built from a
 * BackendRequestCreator and a CommonBackendQuery. The constructor stores providers for both. get()
 * resolves them and calls newInstance, which runs the executor constructor, and create() is the
 * static way to obtain this factory. RegisterPhonishRequestFactory takes this executor type as its
 * final dependency.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPhonishExecutorFactory implements Factory<RegisterPhonishRequest.RegisterPhonishExecutor> {
  private final Provider<BackendRequestCreator> backendRequestCreatorProvider;

  private final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public RegisterPhonishExecutorFactory(
      Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.backendRequestCreatorProvider = backendRequestCreatorProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public RegisterPhonishRequest.RegisterPhonishExecutor get() {
    // Every call resolves both providers again and returns a new executor.
    return newInstance(backendRequestCreatorProvider.get(), commonBackendQueryProvider.get());
  }

  public static RegisterPhonishExecutorFactory create(
      Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    return new RegisterPhonishExecutorFactory(backendRequestCreatorProvider, commonBackendQueryProvider);
  }

  /**
   * Skips the providers for callers that already hold both values.
   */
  public static RegisterPhonishRequest.RegisterPhonishExecutor newInstance(
      BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
    return new RegisterPhonishRequest.RegisterPhonishExecutor(backendRequestCreator, commonBackendQuery);
  }
}
