/*
 * Dagger factory that reads a Context from its provider on each get and wraps it in a new
 * ProximityWakeLockProvider. newInstance does the same from a Context passed in directly.
 */
package com.yandex.messaging.internal.authorized.chat.calls;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProximityWakeLockProviderFactory implements
    Factory<ProximityWakeLockProvider> {
  private final Provider<Context> contextProvider;

  private ProximityWakeLockProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProximityWakeLockProvider get() {
    return newInstance(contextProvider.get());
  }

  public static ProximityWakeLockProviderFactory create(Provider<Context> contextProvider) {
    return new ProximityWakeLockProviderFactory(contextProvider);
  }

  public static ProximityWakeLockProvider newInstance(Context context) {
    return new ProximityWakeLockProvider(context);
  }
}
