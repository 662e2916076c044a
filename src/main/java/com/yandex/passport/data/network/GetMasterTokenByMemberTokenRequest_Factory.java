/*
 * Builds GetMasterTokenByMemberTokenRequest objects for Dagger from six providers: dispatchers,
 * the OkHttp request use case, a ResponseListener, a ResponseTransformer, a ResultTransformer and
 * the nested RequestFactory. get() resolves them on each call and passes them to the static
 * newInstance(), which calls the constructor. Unlike the other request factories here, the nested
 * builder comes last in the argument list, after the two transformers.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMasterTokenByMemberTokenRequest_Factory implements Factory<GetMasterTokenByMemberTokenRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResponseListener> coreProvider;

  /**
   * Supplies the nested ResponseTransformer. Its factory keeps no state and is reached through a
   * shared holder instance.
   */
  private final Provider<GetMasterTokenByMemberTokenRequest.ResponseTransformer> responseTransformerProvider;

  /**
   * Supplies the nested ResultTransformer, which is built the same way, with no arguments.
   */
  private final Provider<GetMasterTokenByMemberTokenRequest.ResultTransformer> resultTransformerProvider;

  /**
   * Supplies the nested RequestFactory that
   * GetMasterTokenByMemberTokenRequest_RequestFactory_Factory builds. It is the sixth constructor
   * argument, not the fourth.
   */
  private final Provider<GetMasterTokenByMemberTokenRequest.RequestFactory> builderProvider;

  /**
   * Keeps all six providers unresolved until get().
   */
  public GetMasterTokenByMemberTokenRequest_Factory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<GetMasterTokenByMemberTokenRequest.ResponseTransformer> responseTransformerProvider,
      Provider<GetMasterTokenByMemberTokenRequest.ResultTransformer> resultTransformerProvider,
      Provider<GetMasterTokenByMemberTokenRequest.RequestFactory> builderProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.coreProvider = coreProvider;
    this.responseTransformerProvider = responseTransformerProvider;
    this.resultTransformerProvider = resultTransformerProvider;
    this.builderProvider = builderProvider;
  }

  /**
   * Returns a new request on each call; the transformers and the builder are shared between calls
   * only if their providers are scoped. A provider that throws stops the providers after it, and
   * no request is returned.
   */
  @Override
  @SuppressWarnings("unchecked")
  public GetMasterTokenByMemberTokenRequest get() {
    GetMasterTokenByMemberTokenRequest instance = newInstance(coroutineProvider.get(), networkProvider.get(), coreProvider.get(), responseTransformerProvider.get(), resultTransformerProvider.get(), builderProvider.get());
    return instance;
  }

  public static GetMasterTokenByMemberTokenRequest_Factory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResponseListener> coreProvider,
      Provider<GetMasterTokenByMemberTokenRequest.ResponseTransformer> responseTransformerProvider,
      Provider<GetMasterTokenByMemberTokenRequest.ResultTransformer> resultTransformerProvider,
      Provider<GetMasterTokenByMemberTokenRequest.RequestFactory> builderProvider) {
    return new GetMasterTokenByMemberTokenRequest_Factory(coroutineProvider, networkProvider, coreProvider, responseTransformerProvider, resultTransformerProvider, builderProvider);
  }

  /**
   * The arguments go in this order: dispatchers, use case, listener, response transformer, result
   * transformer, builder. The constructor receives them unchanged.
   */
  public static GetMasterTokenByMemberTokenRequest newInstance(
      CoroutineDispatchers coroutineDispatchers, OkHttpRequestUseCase networkRequestUseCase,
      ResponseListener responseListener,
      GetMasterTokenByMemberTokenRequest.ResponseTransformer responseTransformer,
      GetMasterTokenByMemberTokenRequest.ResultTransformer resultTransformer,
      GetMasterTokenByMemberTokenRequest.RequestFactory builder) {
    return new GetMasterTokenByMemberTokenRequest(coroutineDispatchers, networkRequestUseCase, responseListener, responseTransformer, resultTransformer, builder);
  }
}
