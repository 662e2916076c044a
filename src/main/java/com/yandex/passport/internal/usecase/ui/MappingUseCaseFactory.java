/*
 * Supplies CountrySuggestionUseCase objects to Dagger, pairing coroutine dispatchers with a
 * CountrySuggestionRequest and an EnvironmentDataMapper. The three providers are kept from
 * construction and read on each get(), and their values go in order to newInstance and then to the
 * CountrySuggestionUseCase constructor.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.CountrySuggestionRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MappingUseCaseFactory implements Factory<CountrySuggestionUseCase> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  /**
   * Provides the CountrySuggestionRequest given to the use case as its second argument.
   */
  private final Provider<CountrySuggestionRequest> networkProvider;

  private final Provider<EnvironmentDataMapper> mapperProvider;

  public MappingUseCaseFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<CountrySuggestionRequest> networkProvider, Provider<EnvironmentDataMapper> mapperProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.mapperProvider = mapperProvider;
  }

  public static MappingUseCaseFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<CountrySuggestionRequest> networkProvider, Provider<EnvironmentDataMapper> mapperProvider) {
    return new MappingUseCaseFactory(coroutineProvider, networkProvider, mapperProvider);
  }

  public static CountrySuggestionUseCase newInstance(CoroutineDispatchers coroutine,
      CountrySuggestionRequest network, EnvironmentDataMapper mapper) {
    return new CountrySuggestionUseCase(coroutine, network, mapper);
  }

  @Override
  public CountrySuggestionUseCase get() {
    // Each get() builds a new use case; the request and mapper may be shared or fresh depending on
    // their providers.
    return newInstance(coroutineProvider.get(), networkProvider.get(), mapperProvider.get());
  }
}
