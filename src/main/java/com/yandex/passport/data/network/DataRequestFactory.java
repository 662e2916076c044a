/*
 * Produces GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory objects, each built
 * from a BackendRequestCreator and a CommonBackendQuery taken from injected providers. The
 * providers are held from construction. get() resolves both and defers to newInstance, which calls
 * the nested factory's constructor, and create() is the static way to obtain this factory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataRequestFactory implements Factory<GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory> {
  /**
   * Kept for the factory's lifetime and read again on every get().
   */
  private final Provider<BackendRequestCreator> backendRequestCreatorProvider;

  private final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public DataRequestFactory(
      Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.backendRequestCreatorProvider = backendRequestCreatorProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory get() {
    // Nothing is cached: every get() resolves both providers and returns a newly constructed
    // nested factory.
    return newInstance(backendRequestCreatorProvider.get(), commonBackendQueryProvider.get());
  }

  public static DataRequestFactory create(
      Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    return new DataRequestFactory(backendRequestCreatorProvider, commonBackendQueryProvider);
  }

  public static GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory newInstance(
      BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
    return new GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory(backendRequestCreator, commonBackendQuery);
  }
}
