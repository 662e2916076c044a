/*
 * Builds a GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory from a BackendRequestCreator
 * and a CommonBackendQuery; ReportingClientFactory constructs the latter from identifiers, app
 * info, config and entries. get() resolves both providers on each call. The result matches the
 * requestFactory parameter of TokenRepositoryFactory.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory.
 */
public final class TokenClientFactory implements Factory {
  private final Provider backendRequestCreator;
  private final Provider commonBackendQuery;

  @Override
  public GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory get() {
    // Both casts throw ClassCastException if a provider is bound to another type; creator then
    // query matches the nested constructor.
    return newInstance(
        (BackendRequestCreator) backendRequestCreator.get(),
        (CommonBackendQuery) commonBackendQuery.get());
  }

  public TokenClientFactory(final Provider backendRequestCreator,
      final Provider commonBackendQuery) {
    super();
    this.backendRequestCreator = backendRequestCreator;
    this.commonBackendQuery = commonBackendQuery;
  }
  public static TokenClientFactory create(final Provider backendRequestCreator,
      final Provider commonBackendQuery) {
    return new TokenClientFactory(backendRequestCreator, commonBackendQuery);
  }
  public static  GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory newInstance(final BackendRequestCreator backendRequestCreator,
      final CommonBackendQuery commonBackendQuery) {
    return new GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory(backendRequestCreator, commonBackendQuery);
  }
}
