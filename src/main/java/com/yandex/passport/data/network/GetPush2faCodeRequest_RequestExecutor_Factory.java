/*
 * Creates GetPush2faCodeRequest.RequestExecutor values for Dagger. get() resolves a
 * BackendRequestCreator provider and a CommonBackendQuery provider and passes both to
 * newInstance(), which calls the nested constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPush2faCodeRequest_RequestExecutor_Factory implements Factory<GetPush2faCodeRequest.RequestExecutor> {
  private final Provider<BackendRequestCreator> requestFactoryProvider;

  /**
   * Supplies the CommonBackendQuery that is given as the second argument.
   */
  private final Provider<CommonBackendQuery> responseParserProvider;

  /**
   * Holds both providers unresolved until get().
   */
  public GetPush2faCodeRequest_RequestExecutor_Factory(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Returns a new executor on each call. The creator is resolved first, and if either provider
   * throws, no executor is built.
   */
  @Override
  @SuppressWarnings("unchecked")
  public GetPush2faCodeRequest.RequestExecutor get() {
    GetPush2faCodeRequest.RequestExecutor instance = newInstance(requestFactoryProvider.get(), responseParserProvider.get());
    return instance;
  }

  /**
   * Returns a new factory each time, since each one carries its own providers.
   */
  public static GetPush2faCodeRequest_RequestExecutor_Factory create(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    return new GetPush2faCodeRequest_RequestExecutor_Factory(requestFactoryProvider, responseParserProvider);
  }

  public static GetPush2faCodeRequest.RequestExecutor newInstance(BackendRequestCreator requestFactory,
      CommonBackendQuery responseParser) {
    return new GetPush2faCodeRequest.RequestExecutor(requestFactory, responseParser);
  }
}
