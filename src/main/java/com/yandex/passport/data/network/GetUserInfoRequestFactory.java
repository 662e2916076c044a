/*
 * Builds GetUserInfoRequest objects from seven dependencies: dispatchers, the OkHttp request use
 * case, a response listener, a response transformer, a result transformer, a ShortInfoBackendQuery
 * and an ErrorMapper. The three nested types are the ones built by UserInfoDataFactory,
 * UserInfoGateFactory and UserInfoPartFactory in this package. Providers are stored at
 * construction and not touched until get(). get() resolves all of them in parameter order and
 * builds the request through newInstance.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.data.network.core.ErrorMapper;
import com.yandex.passport.data.network.core.ResponseListener;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserInfoRequestFactory implements Factory<GetUserInfoRequest> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<OkHttpRequestUseCase> requestProvider;

  private final Provider<ResponseListener> responseListenerProvider;

  /**
   * ResponseTransformer is built from a CommonConfig (see UserInfoDataFactory), while
   * ResultTransformer is built with no arguments (see UserInfoGateFactory).
   */
  private final Provider<GetUserInfoRequest.ResponseTransformer> responseTransformerProvider;

  private final Provider<GetUserInfoRequest.ResultTransformer> resultTransformerProvider;

  /**
   * Named query but typed as the nested ShortInfoBackendQuery, which UserInfoPartFactory builds
   * from a BackendRequestCreator and a CommonBackendQuery.
   */
  private final Provider<GetUserInfoRequest.ShortInfoBackendQuery> queryProvider;

  /**
   * Among these factories, only this request takes an ErrorMapper.
   */
  private final Provider<ErrorMapper> errorMapperProvider;

  public GetUserInfoRequestFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<GetUserInfoRequest.ResponseTransformer> responseTransformerProvider,
      Provider<GetUserInfoRequest.ResultTransformer> resultTransformerProvider,
      Provider<GetUserInfoRequest.ShortInfoBackendQuery> queryProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.requestProvider = requestProvider;
    this.responseListenerProvider = responseListenerProvider;
    this.responseTransformerProvider = responseTransformerProvider;
    this.resultTransformerProvider = resultTransformerProvider;
    this.queryProvider = queryProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public GetUserInfoRequest get() {
    // Every call resolves all seven providers and returns a new request, and this factory keeps no
    // result between calls.
    return newInstance(dispatchersProvider.get(), requestProvider.get(), responseListenerProvider.get(), responseTransformerProvider.get(), resultTransformerProvider.get(), queryProvider.get(), errorMapperProvider.get());
  }

  public static GetUserInfoRequestFactory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<OkHttpRequestUseCase> requestProvider,
      Provider<ResponseListener> responseListenerProvider,
      Provider<GetUserInfoRequest.ResponseTransformer> responseTransformerProvider,
      Provider<GetUserInfoRequest.ResultTransformer> resultTransformerProvider,
      Provider<GetUserInfoRequest.ShortInfoBackendQuery> queryProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new GetUserInfoRequestFactory(dispatchersProvider, requestProvider, responseListenerProvider, responseTransformerProvider, resultTransformerProvider, queryProvider, errorMapperProvider);
  }

  public static GetUserInfoRequest newInstance(CoroutineDispatchers dispatchers,
      OkHttpRequestUseCase request, ResponseListener responseListener,
      GetUserInfoRequest.ResponseTransformer responseTransformer,
      GetUserInfoRequest.ResultTransformer resultTransformer,
      GetUserInfoRequest.ShortInfoBackendQuery query, ErrorMapper errorMapper) {
    return new GetUserInfoRequest(dispatchers, request, responseListener, responseTransformer, resultTransformer, query, errorMapper);
  }
}
