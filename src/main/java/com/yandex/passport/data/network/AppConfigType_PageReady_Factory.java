/*
 * Creates CompleteStatusRequest.RequestFactory values from two providers. get() resolves both and
 * hands them to newInstance(), and create() is the static way to build the factory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CompleteStatusRequest.RequestFactory, built from a request creator and a backend query.
 */
public final class AppConfigType_PageReady_Factory implements Factory<CompleteStatusRequest.RequestFactory> {
  private final Provider<BackendRequestCreator> requestFactoryProvider;

  /**
   * Supplies the CommonBackendQuery that is passed as the second constructor argument.
   */
  private final Provider<CommonBackendQuery> responseParserProvider;

  public AppConfigType_PageReady_Factory(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Resolves the request creator first, then the query, and returns a new RequestFactory on each
   * call. If either provider throws, nothing is built.
   */
  @Override
  @SuppressWarnings("unchecked")
  public CompleteStatusRequest.RequestFactory get() {
    CompleteStatusRequest.RequestFactory instance = newInstance(requestFactoryProvider.get(), responseParserProvider.get());
    return instance;
  }

  public static AppConfigType_PageReady_Factory create(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    return new AppConfigType_PageReady_Factory(requestFactoryProvider, responseParserProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold both values.
   */
  public static CompleteStatusRequest.RequestFactory newInstance(BackendRequestCreator requestFactory,
      CommonBackendQuery responseParser) {
    return new CompleteStatusRequest.RequestFactory(requestFactory, responseParser);
  }
}
