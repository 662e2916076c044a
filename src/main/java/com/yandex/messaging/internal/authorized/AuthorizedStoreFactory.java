/*
 * Dagger factory for AuthSessionManager. The looper, both SharedPreferences, the listener registry
 * and the reporter are resolved on each get call. The sign-in client is handed over as a Lazy
 * instead, and every get returns a new manager.
 */
package com.yandex.messaging.internal.authorized;

import android.content.SharedPreferences;
import android.os.Looper;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.ListenerRegistry;
import app.auth.passport.PassportWrapper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorizedStoreFactory implements Factory<AuthSessionManager> {
  private final Provider<Looper> looperProvider;

  /**
   * Same type as settingsProvider. Only argument order tells the two apart, so swapping them still
   * compiles but gives the manager the wrong preferences.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Never resolved by get itself; it is only wrapped in a Lazy.
   */
  private final Provider<PassportWrapper> lazyProvider;

  private final Provider<ListenerRegistry> userProvider;

  private final Provider<AppMetricaReporter> clientProvider;

  /**
   * Passed as the last constructor argument, after the reporter.
   */
  private final Provider<SharedPreferences> settingsProvider;

  private AuthorizedStoreFactory(Provider<Looper> looperProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<PassportWrapper> lazyProvider,
      Provider<ListenerRegistry> userProvider, Provider<AppMetricaReporter> clientProvider,
      Provider<SharedPreferences> settingsProvider) {
    this.looperProvider = looperProvider;
    this.preferencesProvider = preferencesProvider;
    this.lazyProvider = lazyProvider;
    this.userProvider = userProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AuthSessionManager get() {
    // The sign-in client is wrapped in DoubleCheck.lazy, so it is only resolved when the manager
    // first asks for it and then reused for that manager.
    return newInstance(looperProvider.get(), preferencesProvider.get(), DoubleCheck.lazy(lazyProvider), userProvider.get(), clientProvider.get(), settingsProvider.get());
  }

  /**
   * Static entry point; the constructor is private.
   */
  public static AuthorizedStoreFactory create(Provider<Looper> looperProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<PassportWrapper> lazyProvider,
      Provider<ListenerRegistry> userProvider, Provider<AppMetricaReporter> clientProvider,
      Provider<SharedPreferences> settingsProvider) {
    return new AuthorizedStoreFactory(looperProvider, preferencesProvider, lazyProvider, userProvider, clientProvider, settingsProvider);
  }

  /**
   * Takes the sign-in client as a Lazy, so a caller building directly controls when it is
   * resolved.
   */
  public static AuthSessionManager newInstance(Looper looper, SharedPreferences preferences,
      Lazy<PassportWrapper> lazy, ListenerRegistry user, AppMetricaReporter client,
      SharedPreferences settings) {
    return new AuthSessionManager(looper, preferences, lazy, user, client, settings);
  }
}
