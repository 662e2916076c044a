/*
 * Builds an AuthUrlProvider from seven collaborators: an authorization-URL use case, retrying
 * QR-auth and show-auth-code use cases, scope-auth-URL and scope-URL use cases, a picture-push URL
 * use case and a UrlRestorer. The constructor and create only keep the providers. get() resolves
 * all seven and hands them to newInstance, which calls the AuthUrlProvider constructor. Argument
 * order is the same in the constructor, create, newInstance and get, and each get() call returns a
 * new AuthUrlProvider.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.network.UrlRestorer;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.ui.AuthQrUseCase;
import com.yandex.passport.internal.usecase.ui.ScopeAuthUrlUseCase;
import com.yandex.passport.internal.usecase.ui.ScopeUrlUseCase;
import com.yandex.passport.internal.usecase.ui.PicturePushUrlUseCase;
import com.yandex.passport.internal.usecase.ui.ShowAuthCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for AuthUrlProvider with seven dependencies. Several field names differ from their
 * types; for example, tokenUseCaseProvider holds a ScopeAuthUrlUseCase. Go by the types when editing.
 */
public final class SlothPerformerFactory implements Factory<AuthUrlProvider> {
  private final Provider<GetAuthorizationUrlUseCase> authUseCaseProvider;

  /**
   * Typed as the nested AuthQrRetryingUseCase class rather than AuthQrUseCase itself, so the
   * binding must supply that nested type.
   */
  private final Provider<AuthQrUseCase.AuthQrRetryingUseCase> uiUseCaseProvider;

  /**
   * This is likewise the nested ShowAuthCodeRetryingUseCase type, and it is passed third.
   */
  private final Provider<ShowAuthCodeUseCase.ShowAuthCodeRetryingUseCase> loginUseCaseProvider;

  private final Provider<ScopeAuthUrlUseCase> tokenUseCaseProvider;

  private final Provider<ScopeUrlUseCase> accountUseCaseProvider;

  private final Provider<PicturePushUrlUseCase> authorizeUseCaseProvider;

  /**
   * Supplies the UrlRestorer, which is always the last argument.
   */
  private final Provider<UrlRestorer> networkProvider;

  public SlothPerformerFactory(Provider<GetAuthorizationUrlUseCase> authUseCaseProvider,
      Provider<AuthQrUseCase.AuthQrRetryingUseCase> uiUseCaseProvider,
      Provider<ShowAuthCodeUseCase.ShowAuthCodeRetryingUseCase> loginUseCaseProvider,
      Provider<ScopeAuthUrlUseCase> tokenUseCaseProvider,
      Provider<ScopeUrlUseCase> accountUseCaseProvider,
      Provider<PicturePushUrlUseCase> authorizeUseCaseProvider,
      Provider<UrlRestorer> networkProvider) {
    this.authUseCaseProvider = authUseCaseProvider;
    this.uiUseCaseProvider = uiUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.tokenUseCaseProvider = tokenUseCaseProvider;
    this.accountUseCaseProvider = accountUseCaseProvider;
    this.authorizeUseCaseProvider = authorizeUseCaseProvider;
    this.networkProvider = networkProvider;
  }

  /**
   * Equivalent to calling the constructor, and keeps the same seven-provider order.
   */
  public static SlothPerformerFactory create(Provider<GetAuthorizationUrlUseCase> authUseCaseProvider,
      Provider<AuthQrUseCase.AuthQrRetryingUseCase> uiUseCaseProvider,
      Provider<ShowAuthCodeUseCase.ShowAuthCodeRetryingUseCase> loginUseCaseProvider,
      Provider<ScopeAuthUrlUseCase> tokenUseCaseProvider,
      Provider<ScopeUrlUseCase> accountUseCaseProvider,
      Provider<PicturePushUrlUseCase> authorizeUseCaseProvider,
      Provider<UrlRestorer> networkProvider) {
    return new SlothPerformerFactory(authUseCaseProvider, uiUseCaseProvider, loginUseCaseProvider, tokenUseCaseProvider, accountUseCaseProvider, authorizeUseCaseProvider, networkProvider);
  }

  /**
   * Builds directly from resolved values without touching any provider.
   */
  public static AuthUrlProvider newInstance(GetAuthorizationUrlUseCase authUseCaseProvider,
      AuthQrUseCase.AuthQrRetryingUseCase uiUseCaseProvider, ShowAuthCodeUseCase.ShowAuthCodeRetryingUseCase loginUseCaseProvider,
      ScopeAuthUrlUseCase tokenUseCaseProvider, ScopeUrlUseCase accountUseCaseProvider,
      PicturePushUrlUseCase authorizeUseCaseProvider, UrlRestorer networkProvider) {
    return new AuthUrlProvider(authUseCaseProvider, uiUseCaseProvider, loginUseCaseProvider, tokenUseCaseProvider, accountUseCaseProvider, authorizeUseCaseProvider, networkProvider);
  }

  /**
   * Resolves the seven providers left to right, as Java evaluates arguments. If one provider
   * throws, the later providers are never asked and no AuthUrlProvider is built.
   */
  @Override
  public AuthUrlProvider get() {
    return newInstance(authUseCaseProvider.get(), uiUseCaseProvider.get(), loginUseCaseProvider.get(), tokenUseCaseProvider.get(), accountUseCaseProvider.get(), authorizeUseCaseProvider.get(), networkProvider.get());
  }
}
