/*
 * Supplies DisablePhonishUseCase objects to Dagger from three providers: coroutine dispatchers, a
 * DisablePhonishRequest and an EnvironmentDataMapper. Nothing is resolved at construction; each
 * get() reads the providers in that order and passes the values through newInstance to the
 * DisablePhonishUseCase constructor.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.DisablePhonishRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkMappingUseCaseFactory implements Factory<DisablePhonishUseCase> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  /**
   * Provides the DisablePhonishRequest passed second, between the dispatchers and the mapper.
   */
  private final Provider<DisablePhonishRequest> networkProvider;

  private final Provider<EnvironmentDataMapper> mapperProvider;

  public NetworkMappingUseCaseFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<DisablePhonishRequest> networkProvider, Provider<EnvironmentDataMapper> mapperProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.mapperProvider = mapperProvider;
  }

  public static NetworkMappingUseCaseFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<DisablePhonishRequest> networkProvider, Provider<EnvironmentDataMapper> mapperProvider) {
    return new NetworkMappingUseCaseFactory(coroutineProvider, networkProvider, mapperProvider);
  }

  /**
   * Constructs a new DisablePhonishUseCase on every call, with arguments in constructor order.
   */
  public static DisablePhonishUseCase newInstance(CoroutineDispatchers coroutine,
      DisablePhonishRequest network, EnvironmentDataMapper mapper) {
    return new DisablePhonishUseCase(coroutine, network, mapper);
  }

  @Override
  public DisablePhonishUseCase get() {
    // An exception from any provider ends the call before the remaining providers are read.
    return newInstance(coroutineProvider.get(), networkProvider.get(), mapperProvider.get());
  }
}
