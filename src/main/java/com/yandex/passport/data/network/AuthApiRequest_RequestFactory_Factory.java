/*
 * Makes PhonishToNeophonishRequest.PhonishToNeophonishRequestFactory values for Dagger from a
 * BackendRequestCreator provider and a CommonBackendQuery provider. get() resolves both and calls
 * newInstance(), which invokes the nested class constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthApiRequest_RequestFactory_Factory implements Factory<PhonishToNeophonishRequest.PhonishToNeophonishRequestFactory> {
  private final Provider<BackendRequestCreator> requestFactoryProvider;

  private final Provider<CommonBackendQuery> responseParserProvider;

  /**
   * Holds both providers unresolved until get().
   */
  public AuthApiRequest_RequestFactory_Factory(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Creates a new nested factory on each call. The creator is resolved before the query, and if
   * either throws, no instance is returned.
   */
  @Override
  @SuppressWarnings("unchecked")
  public PhonishToNeophonishRequest.PhonishToNeophonishRequestFactory get() {
    PhonishToNeophonishRequest.PhonishToNeophonishRequestFactory instance = newInstance(requestFactoryProvider.get(), responseParserProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call rather than a shared one, because each factory carries its
   * own providers.
   */
  public static AuthApiRequest_RequestFactory_Factory create(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    return new AuthApiRequest_RequestFactory_Factory(requestFactoryProvider, responseParserProvider);
  }

  public static PhonishToNeophonishRequest.PhonishToNeophonishRequestFactory newInstance(BackendRequestCreator requestFactory,
      CommonBackendQuery responseParser) {
    return new PhonishToNeophonishRequest.PhonishToNeophonishRequestFactory(requestFactory, responseParser);
  }
}
