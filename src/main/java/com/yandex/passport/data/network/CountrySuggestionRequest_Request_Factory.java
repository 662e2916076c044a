/*
 * Creates CountrySuggestionRequest.Request values for Dagger. get() resolves a
 * BackendRequestCreator provider and a CommonBackendQuery provider and passes them to
 * newInstance(), which calls the nested constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountrySuggestionRequest_Request_Factory implements Factory<CountrySuggestionRequest.Request> {
  private final Provider<BackendRequestCreator> requestFactoryProvider;

  private final Provider<CommonBackendQuery> responseParserProvider;

  /**
   * Keeps the two providers; neither is called here.
   */
  public CountrySuggestionRequest_Request_Factory(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Returns a new Request on each call, resolving the creator before the query. If either provider
   * throws, no Request is built.
   */
  @Override
  @SuppressWarnings("unchecked")
  public CountrySuggestionRequest.Request get() {
    CountrySuggestionRequest.Request instance = newInstance(requestFactoryProvider.get(), responseParserProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call. This factory holds state, so it is not kept in a shared
   * holder.
   */
  public static CountrySuggestionRequest_Request_Factory create(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    return new CountrySuggestionRequest_Request_Factory(requestFactoryProvider, responseParserProvider);
  }

  public static CountrySuggestionRequest.Request newInstance(BackendRequestCreator requestFactory,
      CommonBackendQuery responseParser) {
    return new CountrySuggestionRequest.Request(requestFactory, responseParser);
  }
}
