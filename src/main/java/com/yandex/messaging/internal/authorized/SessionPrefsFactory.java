/*
 * Dagger factory that builds a new XivaSecretProvider2 on each get from SharedPreferences, a
 * TimeProvider and a XivaSecretProvider. All three are resolved when get runs.
 */
package com.yandex.messaging.internal.authorized;

import android.content.SharedPreferences;

import app.common.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionPrefsFactory implements Factory<XivaSecretProvider2> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<TimeProvider> clockProvider;

  private final Provider<XivaSecretProvider> secretProvider;

  private SessionPrefsFactory(
      Provider<SharedPreferences> preferencesProvider,
      Provider<TimeProvider> clockProvider,
      Provider<XivaSecretProvider> secretProvider) {
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
    this.secretProvider = secretProvider;
  }

  public static SessionPrefsFactory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<TimeProvider> clockProvider,
      Provider<XivaSecretProvider> secretProvider) {
    return new SessionPrefsFactory(preferencesProvider, clockProvider, secretProvider);
  }

  /**
   * Constructor path for values that are already resolved, passed in the same order that get uses.
   */
  public static XivaSecretProvider2 newInstance(
      SharedPreferences preferences,
      TimeProvider clock,
      XivaSecretProvider secretProvider) {
    return new XivaSecretProvider2(
        preferences, clock, secretProvider);
  }

  @Override
  public XivaSecretProvider2 get() {
    // Nothing is cached here, so each call resolves the providers again and returns a new
    // instance.
    return newInstance(
        preferencesProvider.get(), clockProvider.get(), secretProvider.get());
  }
}
