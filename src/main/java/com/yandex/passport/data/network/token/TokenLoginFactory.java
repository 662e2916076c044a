/*
 * Builds a GetMasterTokenByTrackIdRequest.RequestFactory from a BackendRequestCreator and a
 * CommonBackendQuery, the same pair the other request-factory builders in this package take. get()
 * resolves both providers on every call and constructs a fresh object, whose type
 * TokenExchangeFactory expects as its requestFactory.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetMasterTokenByTrackIdRequest.RequestFactory.
 */
public final class TokenLoginFactory implements Factory {
  private final Provider backendRequestCreator;
  private final Provider commonBackendQuery;

  @Override
  public GetMasterTokenByTrackIdRequest.RequestFactory get() {
    // The providers are raw, so a wrong binding shows up only as ClassCastException at these
    // casts.
    return newInstance(
        (BackendRequestCreator) backendRequestCreator.get(),
        (CommonBackendQuery) commonBackendQuery.get());
  }

  public TokenLoginFactory(final Provider backendRequestCreator,
      final Provider commonBackendQuery) {
    super();
    this.backendRequestCreator = backendRequestCreator;
    this.commonBackendQuery = commonBackendQuery;
  }
  public static TokenLoginFactory create(final Provider backendRequestCreator,
      final Provider commonBackendQuery) {
    return new TokenLoginFactory(backendRequestCreator, commonBackendQuery);
  }
  public static  GetMasterTokenByTrackIdRequest.RequestFactory newInstance(final BackendRequestCreator backendRequestCreator,
      final CommonBackendQuery commonBackendQuery) {
    return new GetMasterTokenByTrackIdRequest.RequestFactory(backendRequestCreator, commonBackendQuery);
  }
}
