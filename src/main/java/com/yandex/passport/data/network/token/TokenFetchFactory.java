/*
 * Builds a GetMasterTokenByDeviceCodeRequest.RequestFactory from a CommonBackendQuery and a
 * BackendRequestCreator, which UrlSignerFactory makes from a UrlBuilder. Each get() resolves both
 * providers and constructs a new RequestFactory. The result matches the requestFactory argument of
 * TokenValidatorFactory.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetMasterTokenByDeviceCodeRequest.RequestFactory.
 */
public final class TokenFetchFactory implements Factory {
  private final Provider backendRequestCreator;
  private final Provider commonBackendQuery;

  @Override
  public GetMasterTokenByDeviceCodeRequest.RequestFactory get() {
    // The cast order follows the nested constructor, creator first and query second; swapping the
    // providers throws ClassCastException here.
    return newInstance(
        (BackendRequestCreator) backendRequestCreator.get(),
        (CommonBackendQuery) commonBackendQuery.get());
  }

  public TokenFetchFactory(final Provider backendRequestCreator,
      final Provider commonBackendQuery) {
    super();
    this.backendRequestCreator = backendRequestCreator;
    this.commonBackendQuery = commonBackendQuery;
  }
  public static TokenFetchFactory create(final Provider backendRequestCreator,
      final Provider commonBackendQuery) {
    return new TokenFetchFactory(backendRequestCreator, commonBackendQuery);
  }
  public static  GetMasterTokenByDeviceCodeRequest.RequestFactory newInstance(final BackendRequestCreator backendRequestCreator,
      final CommonBackendQuery commonBackendQuery) {
    return new GetMasterTokenByDeviceCodeRequest.RequestFactory(backendRequestCreator, commonBackendQuery);
  }
}
