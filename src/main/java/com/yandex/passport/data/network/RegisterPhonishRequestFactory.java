/*
 * Assembles RegisterPhonishRequest objects from five dependencies: dispatchers, the OkHttp request
 * use case, a response listener, a RegisterPhonishResponseTransformer and a
 * RegisterPhonishExecutor. The two nested types are the ones built by
 * RegisterPhonishResponseTransformerFactory, which needs a CommonConfig, and
 * RegisterPhonishExecutorFactory, which needs a BackendRequestCreator and a CommonBackendQuery.
 * get() resolves the five providers left to right and passes them to newInstance. create() builds
 * the factory from the providers.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPhonishRequestFactory implements Factory<RegisterPhonishRequest> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<OkHttpRequestUseCase> requestProvider;

  private final Provider<ResponseListener> responseListenerProvider;

  /**
   * Named responseTransformerProvider, but only the nested RegisterPhonishResponseTransformer type
   * fits, not the transformers of other requests.
   */
  private final Provider<RegisterPhonishRequest.RegisterPhonishResponseTransformer> responseTransformerProvider;

  private final Provider<RegisterPhonishRequest.RegisterPhonishExecutor> registerPhonishExecutorProvider;

  public RegisterPhonishRequestFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<RegisterPhonishRequest.RegisterPhonishResponseTransformer> responseTransformerProvider,
      Provider<RegisterPhonishRequest.RegisterPhonishExecutor> registerPhonishExecutorProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.requestProvider = requestProvider;
    this.responseListenerProvider = responseListenerProvider;
    this.responseTransformerProvider = responseTransformerProvider;
    this.registerPhonishExecutorProvider = registerPhonishExecutorProvider;
  }

  @Override
  public RegisterPhonishRequest get() {
    // Each call constructs a new request. When the sibling factories back these providers, the
    // transformer and executor are resolved here, so their CommonConfig and backend query are also
    // looked up at this moment.
    return newInstance(dispatchersProvider.get(), requestProvider.get(), responseListenerProvider.get(), responseTransformerProvider.get(), registerPhonishExecutorProvider.get());
  }

  public static RegisterPhonishRequestFactory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<RegisterPhonishRequest.RegisterPhonishResponseTransformer> responseTransformerProvider,
      Provider<RegisterPhonishRequest.RegisterPhonishExecutor> registerPhonishExecutorProvider) {
    return new RegisterPhonishRequestFactory(dispatchersProvider, requestProvider, responseListenerProvider, responseTransformerProvider, registerPhonishExecutorProvider);
  }

  public static RegisterPhonishRequest newInstance(CoroutineDispatchers dispatchers,
      OkHttpRequestUseCase request, ResponseListener responseListener,
      RegisterPhonishRequest.RegisterPhonishResponseTransformer responseTransformer,
      RegisterPhonishRequest.RegisterPhonishExecutor registerPhonishExecutor) {
    return new RegisterPhonishRequest(dispatchers, request, responseListener, responseTransformer, registerPhonishExecutor);
  }
}
