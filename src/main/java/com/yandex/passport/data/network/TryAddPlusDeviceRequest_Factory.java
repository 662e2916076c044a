/*
 * Builds TryAddPlusDeviceRequest objects for Dagger from seven providers: dispatchers, the OkHttp
 * request use case, a ResponseListener, a nested BindingCheckRequester, a nested ResponseParser, a
 * nested ResultTransformer and an ErrorMapper. get() resolves each one on every call and forwards
 * them to the static newInstance(), which calls the constructor in that order. create() builds the
 * factory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ErrorMapper;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryAddPlusDeviceRequest_Factory implements Factory<TryAddPlusDeviceRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResponseListener> coreProvider;

  /**
   * Supplies the BindingCheckRequester that TryAddPlusDeviceRequest_BindingCheckRequester_Factory
   * builds from a request creator and a backend query.
   */
  private final Provider<TryAddPlusDeviceRequest.BindingCheckRequester> bindingCheckRequesterProvider;

  /**
   * Supplies the nested ResponseParser. Its factory takes no arguments and is a shared holder
   * instance.
   */
  private final Provider<TryAddPlusDeviceRequest.ResponseParser> responseParserProvider;

  /**
   * Supplies the nested ResultTransformer, which is passed sixth to the constructor.
   */
  private final Provider<TryAddPlusDeviceRequest.ResultTransformer> resultTransformerProvider;

  /**
   * Supplies the ErrorMapper, the last constructor argument.
   */
  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Stores all seven providers; none is called until get().
   */
  public TryAddPlusDeviceRequest_Factory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<TryAddPlusDeviceRequest.BindingCheckRequester> bindingCheckRequesterProvider,
      Provider<TryAddPlusDeviceRequest.ResponseParser> responseParserProvider,
      Provider<TryAddPlusDeviceRequest.ResultTransformer> resultTransformerProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.coreProvider = coreProvider;
    this.bindingCheckRequesterProvider = bindingCheckRequesterProvider;
    this.responseParserProvider = responseParserProvider;
    this.resultTransformerProvider = resultTransformerProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * Returns a new request on each call, and each nested helper is shared between calls only if its
   * provider is scoped. Providers are called left to right, and a throw from one stops the rest,
   * so no request is returned.
   */
  @Override
  @SuppressWarnings("unchecked")
  public TryAddPlusDeviceRequest get() {
    TryAddPlusDeviceRequest instance = newInstance(coroutineProvider.get(), networkProvider.get(), coreProvider.get(), bindingCheckRequesterProvider.get(), responseParserProvider.get(), resultTransformerProvider.get(), errorMapperProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call, wrapping the seven providers in the same order the
   * constructor takes them.
   */
  public static TryAddPlusDeviceRequest_Factory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<TryAddPlusDeviceRequest.BindingCheckRequester> bindingCheckRequesterProvider,
      Provider<TryAddPlusDeviceRequest.ResponseParser> responseParserProvider,
      Provider<TryAddPlusDeviceRequest.ResultTransformer> resultTransformerProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new TryAddPlusDeviceRequest_Factory(coroutineProvider, networkProvider, coreProvider, bindingCheckRequesterProvider, responseParserProvider, resultTransformerProvider, errorMapperProvider);
  }

  /**
   * Skips the providers, for callers that already have all seven values.
   */
  public static TryAddPlusDeviceRequest newInstance(
      CoroutineDispatchers coroutineDispatchers, OkHttpRequestUseCase networkRequestUseCase,
      ResponseListener responseListener,
      TryAddPlusDeviceRequest.BindingCheckRequester bindingCheckRequester,
      TryAddPlusDeviceRequest.ResponseParser responseParser,
      TryAddPlusDeviceRequest.ResultTransformer resultTransformer,
      ErrorMapper errorMapper) {
    return new TryAddPlusDeviceRequest(coroutineDispatchers, networkRequestUseCase, responseListener, bindingCheckRequester, responseParser, resultTransformer, errorMapper);
  }
}
