/*
 * Supplies GetClientOrMasterTokenByMasterTokenRequest.RequestFactory objects, the request factory
 * dependency of GetClientOrMasterTokenByMasterTokenRequestFactory. Each get() resolves a
 * BackendRequestCreator and a CommonBackendQuery from the stored providers and passes them to
 * newInstance, which calls the nested constructor. create() is the static route to this factory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRequestFactoryFactory implements Factory<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> {
  private final Provider<BackendRequestCreator> backendRequestCreatorProvider;

  private final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public TokenRequestFactoryFactory(Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.backendRequestCreatorProvider = backendRequestCreatorProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public GetClientOrMasterTokenByMasterTokenRequest.RequestFactory get() {
    // Nothing is cached, so each call returns a distinct RequestFactory built from freshly
    // resolved values.
    return newInstance(backendRequestCreatorProvider.get(), commonBackendQueryProvider.get());
  }

  public static TokenRequestFactoryFactory create(
      Provider<BackendRequestCreator> backendRequestCreatorProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    return new TokenRequestFactoryFactory(backendRequestCreatorProvider, commonBackendQueryProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static GetClientOrMasterTokenByMasterTokenRequest.RequestFactory newInstance(
      BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
    return new GetClientOrMasterTokenByMasterTokenRequest.RequestFactory(backendRequestCreator, commonBackendQuery);
  }
}
