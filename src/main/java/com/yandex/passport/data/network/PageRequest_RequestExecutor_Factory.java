/*
 * Creates SmsCodeVerificationRequest.RequestExecutor values. get() resolves the two providers and
 * passes them to newInstance(), and create() is the static way to build the factory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SmsCodeVerificationRequest.RequestExecutor. It is built from a request creator and a backend
 * query.
 */
public final class PageRequest_RequestExecutor_Factory implements Factory<SmsCodeVerificationRequest.RequestExecutor> {
  /**
   * Supplies the BackendRequestCreator, the executor's first constructor argument.
   */
  private final Provider<BackendRequestCreator> requestFactoryProvider;

  private final Provider<CommonBackendQuery> responseParserProvider;

  /**
   * Keeps the providers without calling them.
   */
  public PageRequest_RequestExecutor_Factory(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Returns a new executor on each call. The creator is resolved before the query, and if either
   * provider throws, none is built.
   */
  @Override
  @SuppressWarnings("unchecked")
  public SmsCodeVerificationRequest.RequestExecutor get() {
    SmsCodeVerificationRequest.RequestExecutor instance = newInstance(requestFactoryProvider.get(), responseParserProvider.get());
    return instance;
  }

  public static PageRequest_RequestExecutor_Factory create(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    return new PageRequest_RequestExecutor_Factory(requestFactoryProvider, responseParserProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold both values.
   */
  public static SmsCodeVerificationRequest.RequestExecutor newInstance(BackendRequestCreator requestFactory,
      CommonBackendQuery responseParser) {
    return new SmsCodeVerificationRequest.RequestExecutor(requestFactory, responseParser);
  }
}
