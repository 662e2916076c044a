package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.network.ApiClient;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.ui.Interactor.InteractorHolder;
import com.yandex.passport.internal.usecase.ui.LanguageScreen;
import com.yandex.passport.internal.usecase.ui.LocaleLoader;
import com.yandex.passport.internal.usecase.ui.LoginStateHolder;
import com.yandex.passport.internal.usecase.ui.Presenter.PresenterHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for AuthUrlProvider with seven dependencies. Several field names differ from their
 * types; for example, tokenUseCaseProvider holds a LanguageScreen. Go by the types when editing.
 */
public final class SlothPerformerFactory implements Factory<AuthUrlProvider> {
  private final Provider<GetAuthorizationUrlUseCase> authUseCaseProvider;

  private final Provider<InteractorHolder> uiUseCaseProvider;

  private final Provider<PresenterHolder> loginUseCaseProvider;

  private final Provider<LanguageScreen> tokenUseCaseProvider;

  private final Provider<LocaleLoader> accountUseCaseProvider;

  private final Provider<LoginStateHolder> authorizeUseCaseProvider;

  private final Provider<ApiClient> networkProvider;

  public SlothPerformerFactory(Provider<GetAuthorizationUrlUseCase> authUseCaseProvider,
      Provider<InteractorHolder> uiUseCaseProvider,
      Provider<PresenterHolder> loginUseCaseProvider,
      Provider<LanguageScreen> tokenUseCaseProvider,
      Provider<LocaleLoader> accountUseCaseProvider,
      Provider<LoginStateHolder> authorizeUseCaseProvider,
      Provider<ApiClient> networkProvider) {
    this.authUseCaseProvider = authUseCaseProvider;
    this.uiUseCaseProvider = uiUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.tokenUseCaseProvider = tokenUseCaseProvider;
    this.accountUseCaseProvider = accountUseCaseProvider;
    this.authorizeUseCaseProvider = authorizeUseCaseProvider;
    this.networkProvider = networkProvider;
  }

  public static SlothPerformerFactory create(Provider<GetAuthorizationUrlUseCase> authUseCaseProvider,
      Provider<InteractorHolder> uiUseCaseProvider,
      Provider<PresenterHolder> loginUseCaseProvider,
      Provider<LanguageScreen> tokenUseCaseProvider,
      Provider<LocaleLoader> accountUseCaseProvider,
      Provider<LoginStateHolder> authorizeUseCaseProvider,
      Provider<ApiClient> networkProvider) {
    return new SlothPerformerFactory(authUseCaseProvider, uiUseCaseProvider, loginUseCaseProvider, tokenUseCaseProvider, accountUseCaseProvider, authorizeUseCaseProvider, networkProvider);
  }

  /**
   * All seven arguments are ready instances. They are passed in the same order as the fields,
   * which must match the AuthUrlProvider constructor.
   */
  public static AuthUrlProvider newInstance(GetAuthorizationUrlUseCase authUseCaseProvider,
      InteractorHolder uiUseCaseProvider, PresenterHolder loginUseCaseProvider,
      LanguageScreen tokenUseCaseProvider, LocaleLoader accountUseCaseProvider,
      LoginStateHolder authorizeUseCaseProvider, ApiClient networkProvider) {
    return new AuthUrlProvider(authUseCaseProvider, uiUseCaseProvider, loginUseCaseProvider, tokenUseCaseProvider, accountUseCaseProvider, authorizeUseCaseProvider, networkProvider);
  }

  /**
   * Resolves all seven providers, left to right, on every call and never caches the results.
   */
  @Override
  public AuthUrlProvider get() {
    return newInstance(authUseCaseProvider.get(), uiUseCaseProvider.get(), loginUseCaseProvider.get(), tokenUseCaseProvider.get(), accountUseCaseProvider.get(), authorizeUseCaseProvider.get(), networkProvider.get());
  }
}
