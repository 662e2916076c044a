/*
 * Dagger factory producing a new ChallengeMiddleware around a ChallengeHandler each time get is
 * called; the handler comes from the provider given to create or the constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.ui.challenge.ChallengeHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeMiddlewareFactory implements Factory<ChallengeMiddleware> {
  private final Provider<ChallengeHandler> challengeProvider;

  public ChallengeMiddlewareFactory(Provider<ChallengeHandler> challengeProvider) {
    this.challengeProvider = challengeProvider;
  }

  @Override
  public ChallengeMiddleware get() {
    return newInstance(challengeProvider.get());
  }

  public static ChallengeMiddlewareFactory create(
      Provider<ChallengeHandler> challengeProvider) {
    return new ChallengeMiddlewareFactory(challengeProvider);
  }

  /**
   * Builds the middleware from an existing ChallengeHandler without going through a provider.
   */
  public static ChallengeMiddleware newInstance(ChallengeHandler challengeHandler) {
    return new ChallengeMiddleware(challengeHandler);
  }
}
