/*
 * Provides AuthByCookieUseCase objects: get() resolves seven providers and passes their values, in
 * declaration order, to newInstance(), which calls the AuthByCookieUseCase constructor. create()
 * builds the factory from the same seven providers. The factory holds nothing but those final
 * references, so it can be called any number of times without setup. Its dependency list matches
 * AuthorizeTokenFactory's, except that the token request is a GetMasterTokenByCookieRequest and an
 * AccountEventReporter is added as the fifth argument.
 */
package com.yandex.passport.internal.usecase.authorize;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequest;
import com.yandex.passport.internal.credentials.ClientCredentialsRepository;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.AccountEventReporter;
import com.yandex.passport.internal.usecase.SaveLocationIdUseCase;
import com.yandex.passport.internal.usecase.SaveModernAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessAuthorizationFactory implements Factory<AuthByCookieUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<SaveLocationIdUseCase> useCaseProvider;

  private final Provider<SaveModernAccountUseCase> useCaseProvider2;

  private final Provider<GetMasterTokenByCookieRequest> useCaseProvider3;

  /**
   * useCaseProvider4 carries the AccountEventReporter, which sits between the cookie request and
   * the credentials repository in constructor order.
   */
  private final Provider<AccountEventReporter> useCaseProvider4;

  private final Provider<ClientCredentialsRepository> useCaseProvider5;

  private final Provider<EnvironmentDataMapper> useCaseProvider6;

  public ProcessAuthorizationFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<SaveLocationIdUseCase> useCaseProvider,
      Provider<SaveModernAccountUseCase> useCaseProvider2,
      Provider<GetMasterTokenByCookieRequest> useCaseProvider3,
      Provider<AccountEventReporter> useCaseProvider4,
      Provider<ClientCredentialsRepository> useCaseProvider5,
      Provider<EnvironmentDataMapper> useCaseProvider6) {
    this.dispatchersProvider = dispatchersProvider;
    this.useCaseProvider = useCaseProvider;
    this.useCaseProvider2 = useCaseProvider2;
    this.useCaseProvider3 = useCaseProvider3;
    this.useCaseProvider4 = useCaseProvider4;
    this.useCaseProvider5 = useCaseProvider5;
    this.useCaseProvider6 = useCaseProvider6;
  }

  @Override
  public AuthByCookieUseCase get() {
    // Providers are queried left to right. An exception from useCaseProvider3, for example, stops
    // the call before useCaseProvider4 through useCaseProvider6 are touched.
    return newInstance(dispatchersProvider.get(), useCaseProvider.get(), useCaseProvider2.get(), useCaseProvider3.get(), useCaseProvider4.get(), useCaseProvider5.get(), useCaseProvider6.get());
  }

  public static ProcessAuthorizationFactory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<SaveLocationIdUseCase> useCaseProvider,
      Provider<SaveModernAccountUseCase> useCaseProvider2,
      Provider<GetMasterTokenByCookieRequest> useCaseProvider3,
      Provider<AccountEventReporter> useCaseProvider4,
      Provider<ClientCredentialsRepository> useCaseProvider5,
      Provider<EnvironmentDataMapper> useCaseProvider6) {
    return new ProcessAuthorizationFactory(dispatchersProvider, useCaseProvider, useCaseProvider2, useCaseProvider3, useCaseProvider4, useCaseProvider5, useCaseProvider6);
  }

  /**
   * Hands all seven values straight through by position, with no checks. Keep the parameter order
   * aligned with the AuthByCookieUseCase constructor whenever either one changes.
   */
  public static AuthByCookieUseCase newInstance(CoroutineDispatchers dispatchers,
      SaveLocationIdUseCase useCase, SaveModernAccountUseCase useCase2,
      GetMasterTokenByCookieRequest useCase3, AccountEventReporter useCase4,
      ClientCredentialsRepository useCase5, EnvironmentDataMapper useCase6) {
    return new AuthByCookieUseCase(dispatchers, useCase, useCase2, useCase3, useCase4, useCase5, useCase6);
  }
}
