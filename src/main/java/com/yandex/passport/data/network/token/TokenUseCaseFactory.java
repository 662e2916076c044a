/*
 * Builds a GetMasterTokenForwardByTrackRequest.ExchangeUseCase from a BackendRequestCreator and a
 * CommonBackendQuery. Both providers are resolved on every get(), so each call yields a new use
 * case. TokenProviderFactory takes this type as its exchangeUseCase argument, alongside the
 * MasterTokenTransformer type that TokenWrapperFactory builds.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetMasterTokenForwardByTrackRequest.ExchangeUseCase.
 */
public final class TokenUseCaseFactory implements Factory {
  private final Provider backendRequestCreator;
  private final Provider commonBackendQuery;

  @Override
  public GetMasterTokenForwardByTrackRequest.ExchangeUseCase get() {
    // The creator comes first and the query second, matching the constructor; mismatched bindings
    // fail here with ClassCastException.
    return newInstance(
        (BackendRequestCreator) backendRequestCreator.get(),
        (CommonBackendQuery) commonBackendQuery.get());
  }

  public TokenUseCaseFactory(final Provider backendRequestCreator,
      final Provider commonBackendQuery) {
    super();
    this.backendRequestCreator = backendRequestCreator;
    this.commonBackendQuery = commonBackendQuery;
  }
  public static TokenUseCaseFactory create(final Provider backendRequestCreator,
      final Provider commonBackendQuery) {
    return new TokenUseCaseFactory(backendRequestCreator, commonBackendQuery);
  }
  public static  GetMasterTokenForwardByTrackRequest.ExchangeUseCase newInstance(final BackendRequestCreator backendRequestCreator,
      final CommonBackendQuery commonBackendQuery) {
    return new GetMasterTokenForwardByTrackRequest.ExchangeUseCase(backendRequestCreator, commonBackendQuery);
  }
}
