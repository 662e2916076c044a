/*
 * Creates TryAddPlusDeviceRequest.BindingCheckRequester values for Dagger from a
 * BackendRequestCreator provider and a CommonBackendQuery provider. get() resolves both and hands
 * them to newInstance(), which calls the nested constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryAddPlusDeviceRequest_BindingCheckRequester_Factory implements Factory<TryAddPlusDeviceRequest.BindingCheckRequester> {
  /**
   * Supplies the request creator, the first constructor argument.
   */
  private final Provider<BackendRequestCreator> requestFactoryProvider;

  private final Provider<CommonBackendQuery> responseParserProvider;

  /**
   * Stores the providers; neither is called here.
   */
  public TryAddPlusDeviceRequest_BindingCheckRequester_Factory(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Returns a new requester on each call. The creator is resolved before the query, and if either
   * throws, none is built.
   */
  @Override
  @SuppressWarnings("unchecked")
  public TryAddPlusDeviceRequest.BindingCheckRequester get() {
    TryAddPlusDeviceRequest.BindingCheckRequester instance = newInstance(requestFactoryProvider.get(), responseParserProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call, since each one carries its own two providers.
   */
  public static TryAddPlusDeviceRequest_BindingCheckRequester_Factory create(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    return new TryAddPlusDeviceRequest_BindingCheckRequester_Factory(requestFactoryProvider, responseParserProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold both values.
   */
  public static TryAddPlusDeviceRequest.BindingCheckRequester newInstance(BackendRequestCreator requestFactory,
      CommonBackendQuery responseParser) {
    return new TryAddPlusDeviceRequest.BindingCheckRequester(requestFactory, responseParser);
  }
}
