/*
 * Builds a PushNotifier from a Context taken from the provider on each get, so every call yields a
 * new notifier. create wraps a provider, and newInstance takes an already resolved Context.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushNotifierFactory implements Factory<PushNotifier> {
  private final Provider<Context> contextProvider;

  public PushNotifierFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushNotifier get() {
    return newInstance(contextProvider.get());
  }

  public static PushNotifierFactory create(Provider<Context> contextProvider) {
    return new PushNotifierFactory(contextProvider);
  }

  public static PushNotifier newInstance(Context context) {
    return new PushNotifier(context);
  }
}
