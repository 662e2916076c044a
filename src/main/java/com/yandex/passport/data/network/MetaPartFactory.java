/*
 * Produces GetChallengeRequest.RequestExecutor objects from a BackendRequestCreator and a
 * CommonBackendQuery resolved through providers. get() queries both providers and hands the values
 * to newInstance, which invokes the executor constructor, and create() builds the factory itself.
 * MetaRequestFactory takes this executor type as its last dependency.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetaPartFactory implements Factory<GetChallengeRequest.RequestExecutor> {
  private final Provider<BackendRequestCreator> backendRequestCreatorProvider;

  private final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public MetaPartFactory(Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.backendRequestCreatorProvider = backendRequestCreatorProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public GetChallengeRequest.RequestExecutor get() {
    // Each call yields a new executor. The two provider calls run in argument order, creator
    // first.
    return newInstance(backendRequestCreatorProvider.get(), commonBackendQueryProvider.get());
  }

  public static MetaPartFactory create(
      Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    return new MetaPartFactory(backendRequestCreatorProvider, commonBackendQueryProvider);
  }

  public static GetChallengeRequest.RequestExecutor newInstance(
      BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
    return new GetChallengeRequest.RequestExecutor(backendRequestCreator, commonBackendQuery);
  }
}
