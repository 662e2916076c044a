/*
 * Supplies GetCodeByCookieRequest.CookieRequestExecutor instances. On each get() call it resolves
 * a BackendRequestCreator and a CommonBackendQuery from their providers and passes them through
 * newInstance to the executor's constructor. create() wraps the two providers in a new factory,
 * and newInstance() builds an executor directly from resolved values.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CookieRequestExecutorFactory implements Factory<GetCodeByCookieRequest.CookieRequestExecutor> {
  private final Provider<BackendRequestCreator> backendRequestCreatorProvider;

  private final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public CookieRequestExecutorFactory(
      Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.backendRequestCreatorProvider = backendRequestCreatorProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public GetCodeByCookieRequest.CookieRequestExecutor get() {
    // Each call asks both providers again and constructs a fresh executor, so this factory caches
    // nothing.
    return newInstance(backendRequestCreatorProvider.get(), commonBackendQueryProvider.get());
  }

  public static CookieRequestExecutorFactory create(
      Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    return new CookieRequestExecutorFactory(backendRequestCreatorProvider, commonBackendQueryProvider);
  }

  public static GetCodeByCookieRequest.CookieRequestExecutor newInstance(
      BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
    // The two arguments go in the same order that the executor's constructor declares them.
    return new GetCodeByCookieRequest.CookieRequestExecutor(backendRequestCreator, commonBackendQuery);
  }
}
