/*
 * Builds a GetMasterTokenByCodeRequest.RequestFactory from a BackendRequestCreator and a
 * CommonBackendQuery; each get() resolves both providers and constructs a new object. That object
 * is the requestFactory argument type of TokenAccessFactory, which combines it with the
 * transformers made by TokenRevokeFactory and TokenSignerFactory.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetMasterTokenByCodeRequest.RequestFactory.
 */
public final class TokenRefreshFactory implements Factory {
  private final Provider backendRequestCreator;
  private final Provider commonBackendQuery;

  @Override
  public GetMasterTokenByCodeRequest.RequestFactory get() {
    // Creator before query, matching the nested constructor; a provider bound to another type
    // throws ClassCastException here.
    return newInstance(
        (BackendRequestCreator) backendRequestCreator.get(),
        (CommonBackendQuery) commonBackendQuery.get());
  }

  public TokenRefreshFactory(final Provider backendRequestCreator,
      final Provider commonBackendQuery) {
    super();
    this.backendRequestCreator = backendRequestCreator;
    this.commonBackendQuery = commonBackendQuery;
  }
  public static TokenRefreshFactory create(final Provider backendRequestCreator,
      final Provider commonBackendQuery) {
    return new TokenRefreshFactory(backendRequestCreator, commonBackendQuery);
  }
  public static  GetMasterTokenByCodeRequest.RequestFactory newInstance(final BackendRequestCreator backendRequestCreator,
      final CommonBackendQuery commonBackendQuery) {
    return new GetMasterTokenByCodeRequest.RequestFactory(backendRequestCreator, commonBackendQuery);
  }
}
