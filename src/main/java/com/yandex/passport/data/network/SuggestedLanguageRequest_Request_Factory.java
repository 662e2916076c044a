/*
 * Creates SuggestedLanguageRequest.Request values for Dagger. get() resolves a
 * BackendRequestCreator provider and a CommonBackendQuery provider and passes them to
 * newInstance(), which calls the nested constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestedLanguageRequest_Request_Factory implements Factory<SuggestedLanguageRequest.Request> {
  private final Provider<BackendRequestCreator> requestFactoryProvider;

  /**
   * Supplies the CommonBackendQuery, the second constructor argument.
   */
  private final Provider<CommonBackendQuery> responseParserProvider;

  /**
   * Holds the providers unresolved until get().
   */
  public SuggestedLanguageRequest_Request_Factory(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Returns a new Request on each call. The creator is resolved first, and if either provider
   * throws, nothing is returned.
   */
  @Override
  @SuppressWarnings("unchecked")
  public SuggestedLanguageRequest.Request get() {
    SuggestedLanguageRequest.Request instance = newInstance(requestFactoryProvider.get(), responseParserProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call, since each one carries two providers.
   */
  public static SuggestedLanguageRequest_Request_Factory create(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    return new SuggestedLanguageRequest_Request_Factory(requestFactoryProvider, responseParserProvider);
  }

  public static SuggestedLanguageRequest.Request newInstance(BackendRequestCreator requestFactory,
      CommonBackendQuery responseParser) {
    return new SuggestedLanguageRequest.Request(requestFactory, responseParser);
  }
}
