/*
 * Constructs AuthorizeByMailOAuthTaskIdUseCase objects: get() resolves five providers in field
 * order, and newInstance() passes the values by position to the constructor. The dependencies are
 * the dispatchers, a SaveModernAccountUseCase, a GetMasterTokenByMailishSocialTaskIdRequest, the
 * ClientCredentialsRepository and an EnvironmentDataMapper. create() builds the factory, which
 * stores only the providers, so get() can be called repeatedly.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequest;
import com.yandex.passport.internal.credentials.ClientCredentialsRepository;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.usecase.SaveModernAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiProfileFactory implements Factory<AuthorizeByMailOAuthTaskIdUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * authUseCaseProvider supplies the SaveModernAccountUseCase, second in the constructor.
   */
  private final Provider<SaveModernAccountUseCase> authUseCaseProvider;

  /**
   * tokenRefresherProvider supplies the GetMasterTokenByMailishSocialTaskIdRequest, third in the
   * constructor.
   */
  private final Provider<GetMasterTokenByMailishSocialTaskIdRequest> tokenRefresherProvider;

  private final Provider<ClientCredentialsRepository> credentialsProvider;

  private final Provider<EnvironmentDataMapper> mapperProvider;

  public UiProfileFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<SaveModernAccountUseCase> authUseCaseProvider,
      Provider<GetMasterTokenByMailishSocialTaskIdRequest> tokenRefresherProvider,
      Provider<ClientCredentialsRepository> credentialsProvider,
      Provider<EnvironmentDataMapper> mapperProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.authUseCaseProvider = authUseCaseProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
    this.credentialsProvider = credentialsProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public AuthorizeByMailOAuthTaskIdUseCase get() {
    // Unlike the code, cookie and member-token factories, this one resolves no
    // SaveLocationIdUseCase or event reporter; only these five providers are called.
    return newInstance(dispatchersProvider.get(), authUseCaseProvider.get(), tokenRefresherProvider.get(), credentialsProvider.get(), mapperProvider.get());
  }

  public static UiProfileFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<SaveModernAccountUseCase> authUseCaseProvider,
      Provider<GetMasterTokenByMailishSocialTaskIdRequest> tokenRefresherProvider,
      Provider<ClientCredentialsRepository> credentialsProvider,
      Provider<EnvironmentDataMapper> mapperProvider) {
    return new UiProfileFactory(dispatchersProvider, authUseCaseProvider, tokenRefresherProvider, credentialsProvider, mapperProvider);
  }

  /**
   * Forwards the five values unchanged. Keep this order aligned with the constructor when either
   * side changes.
   */
  public static AuthorizeByMailOAuthTaskIdUseCase newInstance(CoroutineDispatchers dispatchers,
      SaveModernAccountUseCase authUseCase, GetMasterTokenByMailishSocialTaskIdRequest tokenRefresher,
      ClientCredentialsRepository credentials, EnvironmentDataMapper mapper) {
    return new AuthorizeByMailOAuthTaskIdUseCase(dispatchers, authUseCase, tokenRefresher, credentials, mapper);
  }
}
