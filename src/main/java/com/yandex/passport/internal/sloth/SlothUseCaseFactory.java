/*
 * Creates AuthCookieProvider objects around a GetCookieUseCase. get() resolves the use case from
 * its provider on each call and returns a new AuthCookieProvider, while newInstance builds one
 * from a use case passed in directly.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.usecase.ui.GetCookieUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothUseCaseFactory implements Factory<AuthCookieProvider> {
  private final Provider<GetCookieUseCase> useCaseProvider;

  public SlothUseCaseFactory(Provider<GetCookieUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static SlothUseCaseFactory create(Provider<GetCookieUseCase> useCaseProvider) {
    return new SlothUseCaseFactory(useCaseProvider);
  }

  public static AuthCookieProvider newInstance(GetCookieUseCase useCaseProvider) {
    return new AuthCookieProvider(useCaseProvider);
  }

  @Override
  public AuthCookieProvider get() {
    return newInstance(useCaseProvider.get());
  }
}
