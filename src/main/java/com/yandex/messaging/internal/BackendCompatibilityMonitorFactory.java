/*
 * Dagger factory that builds a new BackendCompatibilityMonitor on each get, resolving the looper
 * from its provider at that moment. newInstance builds one from a looper already in hand. The
 * monitor's constructor asserts the current looper, so the call must happen on that looper.
 */
package com.yandex.messaging.internal;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackendCompatibilityMonitorFactory implements Factory<BackendCompatibilityMonitor> {
  private final Provider<Looper> looperProvider;

  private BackendCompatibilityMonitorFactory(Provider<Looper> provider) {
    this.looperProvider = provider;
  }

  public static BackendCompatibilityMonitorFactory create(Provider<Looper> provider) {
    return new BackendCompatibilityMonitorFactory(provider);
  }

  public static BackendCompatibilityMonitor newInstance(Looper looper) {
    return new BackendCompatibilityMonitor(looper);
  }

  @Override
  public final BackendCompatibilityMonitor get() {
    return newInstance(looperProvider.get());
  }
}
