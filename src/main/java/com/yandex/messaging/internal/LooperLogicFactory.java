/*
 * Dagger factory that builds a ListenerRegistry bound to a Looper.
 */
package com.yandex.messaging.internal;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LooperLogicFactory implements Factory<ListenerRegistry> {
  private final Provider<Looper> provider;

  private LooperLogicFactory(Provider<Looper> provider) {
    this.provider = provider;
  }

  @Override
  public ListenerRegistry get() {
    return newInstance(provider.get());
  }

  public static LooperLogicFactory create(Provider<Looper> provider) {
    return new LooperLogicFactory(provider);
  }

  public static ListenerRegistry newInstance(Looper looper) {
    return new ListenerRegistry(looper);
  }
}
