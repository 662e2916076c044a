/*
 * Builds AccountAuthorizer objects for Dagger by holding one Provider for each constructor
 * dependency and resolving all seven each time get() runs. The static create() wraps a set of
 * providers in a new factory. newInstance() takes values that are already resolved and calls the
 * AccountAuthorizer constructor directly, so get() is provider resolution followed by
 * newInstance(). The factory keeps no state beyond its final provider fields and needs no call
 * order, and each get() returns a new AccountAuthorizer.
 */
package com.yandex.passport.internal.usecase.authorize;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.AuthorizeByPasswordRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.ErrorMapper;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;
import com.yandex.passport.internal.report.reporters.AuthReporter;
import com.yandex.passport.internal.usecase.SaveAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizeAccountFactory implements Factory<AccountAuthorizer> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Supplies the SaveAccountUseCase passed second to the AccountAuthorizer constructor, ahead of
   * the AuthorizeByPasswordRequest from networkClientProvider.
   */
  private final Provider<SaveAccountUseCase> loginUseCaseProvider;

  private final Provider<AuthorizeByPasswordRequest> networkClientProvider;

  private final Provider<AuthReporter> eventReporterProvider;

  private final Provider<PassportPropertiesImpl> propertiesProvider;

  private final Provider<EnvironmentDataMapper> mapperProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  public AuthorizeAccountFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<SaveAccountUseCase> loginUseCaseProvider,
      Provider<AuthorizeByPasswordRequest> networkClientProvider,
      Provider<AuthReporter> eventReporterProvider,
      Provider<PassportPropertiesImpl> propertiesProvider,
      Provider<EnvironmentDataMapper> mapperProvider, Provider<ErrorMapper> errorMapperProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.networkClientProvider = networkClientProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.propertiesProvider = propertiesProvider;
    this.mapperProvider = mapperProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public AccountAuthorizer get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order,
    // dispatchers first and errorMapper last. If one provider throws, the providers after it are
    // not called and no AccountAuthorizer is built.
    return newInstance(dispatchersProvider.get(), loginUseCaseProvider.get(), networkClientProvider.get(), eventReporterProvider.get(), propertiesProvider.get(), mapperProvider.get(), errorMapperProvider.get());
  }

  public static AuthorizeAccountFactory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<SaveAccountUseCase> loginUseCaseProvider,
      Provider<AuthorizeByPasswordRequest> networkClientProvider,
      Provider<AuthReporter> eventReporterProvider,
      Provider<PassportPropertiesImpl> propertiesProvider,
      Provider<EnvironmentDataMapper> mapperProvider, Provider<ErrorMapper> errorMapperProvider) {
    return new AuthorizeAccountFactory(dispatchersProvider, loginUseCaseProvider, networkClientProvider, eventReporterProvider, propertiesProvider, mapperProvider, errorMapperProvider);
  }

  /**
   * Positional bridge to the constructor: the seven arguments go through in the same order with no
   * null checks, so a null dependency reaches AccountAuthorizer unchanged.
   */
  public static AccountAuthorizer newInstance(CoroutineDispatchers dispatchers,
      SaveAccountUseCase loginUseCase, AuthorizeByPasswordRequest networkClient,
      AuthReporter eventReporter, PassportPropertiesImpl properties, EnvironmentDataMapper mapper,
      ErrorMapper errorMapper) {
    return new AccountAuthorizer(dispatchers, loginUseCase, networkClient, eventReporter, properties, mapper, errorMapper);
  }
}
