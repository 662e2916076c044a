/*
 * Produces RegisterPhonishUseCase objects: get() resolves the dispatchers, the
 * RegisterPhonishRequest, an EnvironmentDataMapper and a PassportResponseMapper, and newInstance()
 * passes them by position to the constructor. create() builds the factory from the four providers,
 * which are the only state it holds. No call order is required, and every get() returns a fresh
 * use case.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.RegisterPhonishRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.PassportResponseMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiBindingFactory implements Factory<RegisterPhonishUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * profileRepositoryProvider supplies the RegisterPhonishRequest passed second to the
   * constructor.
   */
  private final Provider<RegisterPhonishRequest> profileRepositoryProvider;

  private final Provider<EnvironmentDataMapper> mapperProvider;

  private final Provider<PassportResponseMapper> responseMapperProvider;

  public UiBindingFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<RegisterPhonishRequest> profileRepositoryProvider,
      Provider<EnvironmentDataMapper> mapperProvider,
      Provider<PassportResponseMapper> responseMapperProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.mapperProvider = mapperProvider;
    this.responseMapperProvider = responseMapperProvider;
  }

  @Override
  public RegisterPhonishUseCase get() {
    // The two mappers are resolved after the request, mapper before responseMapper, matching the
    // constructor's third and fourth slots.
    return newInstance(dispatchersProvider.get(), profileRepositoryProvider.get(), mapperProvider.get(), responseMapperProvider.get());
  }

  public static UiBindingFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<RegisterPhonishRequest> profileRepositoryProvider,
      Provider<EnvironmentDataMapper> mapperProvider,
      Provider<PassportResponseMapper> responseMapperProvider) {
    return new UiBindingFactory(dispatchersProvider, profileRepositoryProvider, mapperProvider, responseMapperProvider);
  }

  public static RegisterPhonishUseCase newInstance(CoroutineDispatchers dispatchers,
      RegisterPhonishRequest profileRepository, EnvironmentDataMapper mapper,
      PassportResponseMapper responseMapper) {
    return new RegisterPhonishUseCase(dispatchers, profileRepository, mapper, responseMapper);
  }
}
