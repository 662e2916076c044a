/*
 * Dagger factory for ProximityScreenOffListener. get takes a Handler and a
 * ProximityWakeLockProvider from their providers and builds a new listener on each call. Each
 * listener's constructor creates its own wake lock.
 */
package com.yandex.messaging.internal.authorized.chat.calls;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProximityScreenOffListenerFactory implements Factory<ProximityScreenOffListener> {
  private final Provider<Handler> handlerProvider;

  private final Provider<ProximityWakeLockProvider> wakeLockProvider;

  private ProximityScreenOffListenerFactory(Provider<Handler> handlerProvider,
      Provider<ProximityWakeLockProvider> wakeLockProvider) {
    this.handlerProvider = handlerProvider;
    this.wakeLockProvider = wakeLockProvider;
  }

  @Override
  public ProximityScreenOffListener get() {
    return newInstance(handlerProvider.get(), wakeLockProvider.get());
  }

  public static ProximityScreenOffListenerFactory create(Provider<Handler> handlerProvider,
      Provider<ProximityWakeLockProvider> wakeLockProvider) {
    return new ProximityScreenOffListenerFactory(handlerProvider, wakeLockProvider);
  }

  /**
   * wakeLockProvider is typed Object and then cast, so any argument other than a
   * ProximityWakeLockProvider throws ClassCastException.
   */
  public static ProximityScreenOffListener newInstance(Handler workerHandler,
      Object wakeLockProvider) {
    return new ProximityScreenOffListener(workerHandler, (ProximityWakeLockProvider) wakeLockProvider);
  }
}
