/*
 * Dagger factory that assembles a RevokeMasterTokenUseCase from seven dependencies, among them
 * another use case, GetTokenUseCase, and a ClientTokenDroppingInteractor. The raw providers are
 * captured once; get resolves each on every call, casts it and forwards it to newInstance in
 * constructor order. CredentialsWrapperFactory takes a RevokeMasterTokenUseCase such as this one
 * returns as its only input.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.RevokeMasterTokenRequest;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor;
import com.yandex.passport.internal.credentials.ClientCredentialsRepository;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.AccountEventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialsUseCaseFactory implements Factory {
  private final Provider coroutineProvider;

  /**
   * Despite its name, yields the RevokeMasterTokenRequest.
   */
  private final Provider apiRequestBuilderProvider;

  /**
   * Despite its name, its value is cast to GetTokenUseCase.
   */
  private final Provider timeProvider;

  /**
   * Yields the ClientCredentialsRepository.
   */
  private final Provider credentialsStoreProvider;

  /**
   * Its value is cast to AccountEventReporter.
   */
  private final Provider applicationReporterProvider;

  private final Provider responseMapperProvider;

  /**
   * Yields the ClientTokenDroppingInteractor, passed last as tokenStorage.
   */
  private final Provider tokenStorageProvider;

  public CredentialsUseCaseFactory(Provider coroutineProvider,
      Provider apiRequestBuilderProvider, Provider timeProvider,
      Provider credentialsStoreProvider, Provider applicationReporterProvider,
      Provider responseMapperProvider, Provider tokenStorageProvider) {
    this.coroutineProvider = coroutineProvider;
    this.apiRequestBuilderProvider = apiRequestBuilderProvider;
    this.timeProvider = timeProvider;
    this.credentialsStoreProvider = credentialsStoreProvider;
    this.applicationReporterProvider = applicationReporterProvider;
    this.responseMapperProvider = responseMapperProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public RevokeMasterTokenUseCase get() {
    // Position matters: the seven casts line up with the newInstance parameters, and a provider
    // bound to the wrong type fails only here, at runtime.
    return newInstance((CoroutineDispatchers) coroutineProvider.get(), (RevokeMasterTokenRequest) apiRequestBuilderProvider.get(), (GetTokenUseCase) timeProvider.get(), (ClientCredentialsRepository) credentialsStoreProvider.get(), (AccountEventReporter) applicationReporterProvider.get(), (EnvironmentDataMapper) responseMapperProvider.get(), (ClientTokenDroppingInteractor) tokenStorageProvider.get());
  }

  public static CredentialsUseCaseFactory create(Provider coroutineProvider,
      Provider apiRequestBuilderProvider, Provider timeProvider,
      Provider credentialsStoreProvider, Provider applicationReporterProvider,
      Provider responseMapperProvider, Provider tokenStorageProvider) {
    return new CredentialsUseCaseFactory(coroutineProvider, apiRequestBuilderProvider, timeProvider, credentialsStoreProvider, applicationReporterProvider, responseMapperProvider, tokenStorageProvider);
  }

  /**
   * Direct construction path for callers that already hold all seven dependencies.
   */
  public static RevokeMasterTokenUseCase newInstance(CoroutineDispatchers coroutine,
      RevokeMasterTokenRequest revokeMasterTokenRequest, GetTokenUseCase getTokenUseCase,
      ClientCredentialsRepository clientCredentialsRepository, AccountEventReporter eventReporter,
      EnvironmentDataMapper responseMapper, ClientTokenDroppingInteractor tokenStorage) {
    return new RevokeMasterTokenUseCase(coroutine, revokeMasterTokenRequest, getTokenUseCase, clientCredentialsRepository, eventReporter, responseMapper, tokenStorage);
  }
}
