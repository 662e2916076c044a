/*
 * Builds a GetMasterTokenByCookieRequest.Request from a BackendRequestCreator and a
 * CommonBackendQuery. It resolves both providers on every get() call and returns a new object each
 * time. The result is the type TokenSessionFactory takes in its requestFactory slot.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetMasterTokenByCookieRequest.Request.
 */
public final class TokenStoreFactory implements Factory {
  private final Provider backendRequestCreator;
  private final Provider commonBackendQuery;

  @Override
  public GetMasterTokenByCookieRequest.Request get() {
    // The order is creator then query, as the nested constructor expects; a provider bound to
    // another class throws ClassCastException here.
    return newInstance(
        (BackendRequestCreator) backendRequestCreator.get(),
        (CommonBackendQuery) commonBackendQuery.get());
  }

  public TokenStoreFactory(final Provider backendRequestCreator,
      final Provider commonBackendQuery) {
    super();
    this.backendRequestCreator = backendRequestCreator;
    this.commonBackendQuery = commonBackendQuery;
  }
  public static TokenStoreFactory create(final Provider backendRequestCreator,
      final Provider commonBackendQuery) {
    return new TokenStoreFactory(backendRequestCreator, commonBackendQuery);
  }
  public static  GetMasterTokenByCookieRequest.Request newInstance(final BackendRequestCreator backendRequestCreator,
      final CommonBackendQuery commonBackendQuery) {
    return new GetMasterTokenByCookieRequest.Request(backendRequestCreator, commonBackendQuery);
  }
}
