/*
 * Dagger factory that builds an AuthorizedSession from a TriggerNotifier, a Looper and an
 * AuthorizedRequestSender. create only keeps the providers; get resolves all three and passes them
 * in constructor order to newInstance, returning a new session per call.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionFactory implements Factory<AuthorizedSession> {
  private final Provider<TriggerNotifier> firstProvider;

  private final Provider<Looper> looperProvider;

  /**
   * firstProvider yields the TriggerNotifier and thirdProvider the AuthorizedRequestSender; this
   * order matches the AuthorizedSession constructor.
   */
  private final Provider<AuthorizedRequestSender> thirdProvider;

  private SessionFactory(
      Provider<TriggerNotifier> firstProvider,
      Provider<Looper> looperProvider,
      Provider<AuthorizedRequestSender> thirdProvider) {
    this.firstProvider = firstProvider;
    this.looperProvider = looperProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public AuthorizedSession get() {
    return newInstance(firstProvider.get(), looperProvider.get(), thirdProvider.get());
  }

  public static SessionFactory create(Provider<TriggerNotifier> firstProvider,
      Provider<Looper> looperProvider, Provider<AuthorizedRequestSender> thirdProvider) {
    return new SessionFactory(firstProvider, looperProvider, thirdProvider);
  }

  public static AuthorizedSession newInstance(TriggerNotifier firstProvider, Looper looperProvider,
      AuthorizedRequestSender thirdProvider) {
    return new AuthorizedSession(firstProvider, looperProvider, thirdProvider);
  }
}
