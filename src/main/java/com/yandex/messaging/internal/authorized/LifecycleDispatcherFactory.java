/*
 * Dagger factory that gives each LifecycleDispatcher a DoubleCheck Lazy over the looper provider.
 * The looper is resolved only when the dispatcher first posts work to it.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LifecycleDispatcherFactory implements Factory<LifecycleDispatcher> {
  private final Provider<Looper> lazyProvider;

  private LifecycleDispatcherFactory(Provider<Looper> lazyProvider) {
    this.lazyProvider = lazyProvider;
  }

  public static LifecycleDispatcherFactory create(Provider<Looper> lazyProvider) {
    return new LifecycleDispatcherFactory(lazyProvider);
  }

  /**
   * Direct constructor path for a Lazy that is already built.
   */
  public static LifecycleDispatcher newInstance(Lazy<Looper> lazy) {
    return new LifecycleDispatcher(lazy);
  }

  @Override
  public LifecycleDispatcher get() {
    return newInstance(DoubleCheck.lazy(lazyProvider));
  }
}
