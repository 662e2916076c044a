/*
 * Builds GetQrLinkRequest objects for Dagger from four providers: dispatchers, the OkHttp request
 * use case, a ResponseListener and a nested GetQrLinkRequest.PasswordSubmitExecutor. get()
 * resolves each on every call and passes them to the static newInstance(), which calls the
 * constructor in that order. No AuthApi or ErrorMapper is involved.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetQrLinkRequest_Factory implements Factory<GetQrLinkRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResponseListener> coreProvider;

  /**
   * Supplies the nested PasswordSubmitExecutor, which is passed last to the constructor.
   */
  private final Provider<GetQrLinkRequest.PasswordSubmitExecutor> builderProvider;

  /**
   * Only stores the providers; resolution waits until get().
   */
  public GetQrLinkRequest_Factory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<GetQrLinkRequest.PasswordSubmitExecutor> builderProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.coreProvider = coreProvider;
    this.builderProvider = builderProvider;
  }

  /**
   * Returns a new GetQrLinkRequest on each call. Providers are called left to right, so one that
   * throws stops those after it, and nothing is returned.
   */
  @Override
  @SuppressWarnings("unchecked")
  public GetQrLinkRequest get() {
    GetQrLinkRequest instance = newInstance(coroutineProvider.get(), networkProvider.get(), coreProvider.get(), builderProvider.get());
    return instance;
  }

  public static GetQrLinkRequest_Factory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<GetQrLinkRequest.PasswordSubmitExecutor> builderProvider) {
    return new GetQrLinkRequest_Factory(coroutineProvider, networkProvider, coreProvider, builderProvider);
  }

  /**
   * Takes values that are already built and skips the providers.
   */
  public static GetQrLinkRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      OkHttpRequestUseCase networkRequestUseCase, ResponseListener responseListener,
      GetQrLinkRequest.PasswordSubmitExecutor builder) {
    return new GetQrLinkRequest(coroutineDispatchers, networkRequestUseCase, responseListener, builder);
  }
}
