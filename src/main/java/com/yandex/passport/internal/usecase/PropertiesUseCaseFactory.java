/*
 * Dagger factory for GetClientTokenUseCase, wiring a CoroutineDispatchers, a
 * PassportPropertiesImpl, a GetClientOrMasterTokenByMasterTokenRequest and an
 * EnvironmentDataMapper. Each get reads the four raw providers, casts their values and hands them
 * to newInstance, which constructs a new use case.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertiesUseCaseFactory implements Factory {
  private final Provider coroutineProvider;

  /**
   * Its value is cast to the concrete PassportPropertiesImpl class.
   */
  private final Provider propertiesProvider;

  /**
   * Despite its name, yields the GetClientOrMasterTokenByMasterTokenRequest.
   */
  private final Provider authApiProvider;

  private final Provider responseMapperProvider;

  public PropertiesUseCaseFactory(Provider coroutineProvider,
      Provider propertiesProvider, Provider authApiProvider,
      Provider responseMapperProvider) {
    this.coroutineProvider = coroutineProvider;
    this.propertiesProvider = propertiesProvider;
    this.authApiProvider = authApiProvider;
    this.responseMapperProvider = responseMapperProvider;
  }

  @Override
  public GetClientTokenUseCase get() {
    // The same request type is also cast in PushSubscriptionUseCaseFactory; each factory reads it
    // from its own provider.
    return newInstance((CoroutineDispatchers) coroutineProvider.get(), (PassportPropertiesImpl) propertiesProvider.get(), (GetClientOrMasterTokenByMasterTokenRequest) authApiProvider.get(), (EnvironmentDataMapper) responseMapperProvider.get());
  }

  public static PropertiesUseCaseFactory create(Provider coroutineProvider,
      Provider propertiesProvider, Provider authApiProvider,
      Provider responseMapperProvider) {
    return new PropertiesUseCaseFactory(coroutineProvider, propertiesProvider, authApiProvider, responseMapperProvider);
  }

  /**
   * Direct construction path that takes the dependencies without providers.
   */
  public static GetClientTokenUseCase newInstance(CoroutineDispatchers coroutine,
      PassportPropertiesImpl properties, GetClientOrMasterTokenByMasterTokenRequest clientTokenByMasterTokenRequest,
      EnvironmentDataMapper responseMapper) {
    return new GetClientTokenUseCase(coroutine, properties, clientTokenByMasterTokenRequest, responseMapper);
  }
}
