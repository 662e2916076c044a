/*
 * Dagger factory that builds an AddRemoveUserDispatcher from a Looper wrapped in a Lazy.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LazyFactory implements Factory<AddRemoveUserDispatcher> {
  private final Provider<Looper> provider;

  private LazyFactory(Provider<Looper> provider) {
    this.provider = provider;
  }

  @Override
  public AddRemoveUserDispatcher get() {
    // DoubleCheck.lazy defers the Looper lookup to the first Lazy.get and caches it; a new Lazy is
    // made on every get.
    return newInstance(DoubleCheck.lazy(provider));
  }

  public static LazyFactory create(Provider<Looper> provider) {
    return new LazyFactory(provider);
  }

  public static AddRemoveUserDispatcher newInstance(Lazy<Looper> provider) {
    return new AddRemoveUserDispatcher(provider);
  }
}
