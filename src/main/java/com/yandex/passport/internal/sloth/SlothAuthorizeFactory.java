/*
 * Wraps the cookie-authorization use case in a CookieAuthDelegate, resolving the use case from its
 * provider only inside get(). Each get() call constructs a new delegate, while newInstance builds
 * one directly from a use case the caller already has.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothAuthorizeFactory implements Factory<CookieAuthDelegate> {
  private final Provider<AuthByCookieUseCase> authorizeUseCaseProvider;

  public SlothAuthorizeFactory(Provider<AuthByCookieUseCase> authorizeUseCaseProvider) {
    this.authorizeUseCaseProvider = authorizeUseCaseProvider;
  }

  public static SlothAuthorizeFactory create(Provider<AuthByCookieUseCase> authorizeUseCaseProvider) {
    return new SlothAuthorizeFactory(authorizeUseCaseProvider);
  }

  public static CookieAuthDelegate newInstance(AuthByCookieUseCase authorizeUseCaseProvider) {
    return new CookieAuthDelegate(authorizeUseCaseProvider);
  }

  /**
   * Nothing is cached here, so two calls give two delegates.
   */
  @Override
  public CookieAuthDelegate get() {
    return newInstance(authorizeUseCaseProvider.get());
  }
}
