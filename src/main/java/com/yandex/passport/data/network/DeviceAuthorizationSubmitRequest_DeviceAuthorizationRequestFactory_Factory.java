/*
 * Creates DeviceAuthorizationSubmitRequest.DeviceAuthorizationRequestFactory values for Dagger
 * from a BackendRequestCreator and a CommonBackendQuery. get() resolves both providers and hands
 * them to newInstance(), which is the only place in this file that calls the nested constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceAuthorizationSubmitRequest_DeviceAuthorizationRequestFactory_Factory implements Factory<DeviceAuthorizationSubmitRequest.DeviceAuthorizationRequestFactory> {
  /**
   * Supplies the request creator, the first constructor argument.
   */
  private final Provider<BackendRequestCreator> requestFactoryProvider;

  private final Provider<CommonBackendQuery> responseParserProvider;

  /**
   * Only stores the providers, so building this factory resolves nothing.
   */
  public DeviceAuthorizationSubmitRequest_DeviceAuthorizationRequestFactory_Factory(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Returns one new nested factory per call. The creator provider is called before the query
   * provider, and an exception from either skips construction.
   */
  @Override
  @SuppressWarnings("unchecked")
  public DeviceAuthorizationSubmitRequest.DeviceAuthorizationRequestFactory get() {
    DeviceAuthorizationSubmitRequest.DeviceAuthorizationRequestFactory instance = newInstance(requestFactoryProvider.get(), responseParserProvider.get());
    return instance;
  }

  public static DeviceAuthorizationSubmitRequest_DeviceAuthorizationRequestFactory_Factory create(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    return new DeviceAuthorizationSubmitRequest_DeviceAuthorizationRequestFactory_Factory(requestFactoryProvider, responseParserProvider);
  }

  /**
   * For callers that already hold both values.
   */
  public static DeviceAuthorizationSubmitRequest.DeviceAuthorizationRequestFactory newInstance(BackendRequestCreator requestFactory,
      CommonBackendQuery responseParser) {
    return new DeviceAuthorizationSubmitRequest.DeviceAuthorizationRequestFactory(requestFactory, responseParser);
  }
}
