/*
 * Supplies AuthByCodeUseCase instances to Dagger: get() pulls one value from each of six providers
 * and hands them to newInstance(), which invokes the AuthByCodeUseCase constructor in the same
 * positional order. create() is the static way to build the factory from providers. The
 * useCaseProvider fields hold mixed types, including a network request, a credentials repository
 * and a mapper, so their declared generic types show what each slot carries.
 */
package com.yandex.passport.internal.usecase.authorize;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest;
import com.yandex.passport.internal.credentials.ClientCredentialsRepository;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.usecase.SaveLocationIdUseCase;
import com.yandex.passport.internal.usecase.SaveModernAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizeTokenFactory implements Factory<AuthByCodeUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<SaveLocationIdUseCase> useCaseProvider;

  private final Provider<SaveModernAccountUseCase> useCaseProvider2;

  /**
   * useCaseProvider3 yields the GetMasterTokenByCodeRequest, the fourth constructor argument after
   * the dispatchers and the two save use cases.
   */
  private final Provider<GetMasterTokenByCodeRequest> useCaseProvider3;

  private final Provider<ClientCredentialsRepository> useCaseProvider4;

  private final Provider<EnvironmentDataMapper> useCaseProvider5;

  public AuthorizeTokenFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<SaveLocationIdUseCase> useCaseProvider,
      Provider<SaveModernAccountUseCase> useCaseProvider2,
      Provider<GetMasterTokenByCodeRequest> useCaseProvider3,
      Provider<ClientCredentialsRepository> useCaseProvider4,
      Provider<EnvironmentDataMapper> useCaseProvider5) {
    this.dispatchersProvider = dispatchersProvider;
    this.useCaseProvider = useCaseProvider;
    this.useCaseProvider2 = useCaseProvider2;
    this.useCaseProvider3 = useCaseProvider3;
    this.useCaseProvider4 = useCaseProvider4;
    this.useCaseProvider5 = useCaseProvider5;
  }

  @Override
  public AuthByCodeUseCase get() {
    // Each call resolves every provider anew and in field order. Two get() calls therefore give
    // two separate AuthByCodeUseCase objects, and their dependencies are shared only if the
    // providers themselves return shared instances.
    return newInstance(dispatchersProvider.get(), useCaseProvider.get(), useCaseProvider2.get(), useCaseProvider3.get(), useCaseProvider4.get(), useCaseProvider5.get());
  }

  public static AuthorizeTokenFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<SaveLocationIdUseCase> useCaseProvider,
      Provider<SaveModernAccountUseCase> useCaseProvider2,
      Provider<GetMasterTokenByCodeRequest> useCaseProvider3,
      Provider<ClientCredentialsRepository> useCaseProvider4,
      Provider<EnvironmentDataMapper> useCaseProvider5) {
    return new AuthorizeTokenFactory(dispatchersProvider, useCaseProvider, useCaseProvider2, useCaseProvider3, useCaseProvider4, useCaseProvider5);
  }

  /**
   * Can be called directly with resolved values, bypassing the providers; nothing is checked or
   * copied here.
   */
  public static AuthByCodeUseCase newInstance(CoroutineDispatchers dispatchers,
      SaveLocationIdUseCase useCase, SaveModernAccountUseCase useCase2,
      GetMasterTokenByCodeRequest useCase3, ClientCredentialsRepository useCase4,
      EnvironmentDataMapper useCase5) {
    return new AuthByCodeUseCase(dispatchers, useCase, useCase2, useCase3, useCase4, useCase5);
  }
}
