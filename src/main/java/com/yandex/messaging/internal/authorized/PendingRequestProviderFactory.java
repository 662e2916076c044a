/*
 * Dagger factory that builds a new PendingRequestProvider from a Looper and a ChatRequestManager
 * on each get, resolving both providers at call time; create stores them and newInstance
 * constructs directly.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PendingRequestProviderFactory implements Factory<PendingRequestProvider> {
  /**
   * Must supply the messenger_logic looper that the provider's constructor is qualified with,
   * since every operation asserts it runs on this looper.
   */
  private final Provider<Looper> looperProvider;

  private final Provider<ChatRequestManager> chatStorageProvider;

  private PendingRequestProviderFactory(
      Provider<Looper> looperProvider,
      Provider<ChatRequestManager> chatStorageProvider) {
    this.looperProvider = looperProvider;
    this.chatStorageProvider = chatStorageProvider;
  }

  @Override
  public PendingRequestProvider get() {
    return newInstance(looperProvider.get(), chatStorageProvider.get());
  }

  public static PendingRequestProviderFactory create(Provider<Looper> looperProvider,
      Provider<ChatRequestManager> chatStorageProvider) {
    return new PendingRequestProviderFactory(looperProvider, chatStorageProvider);
  }

  public static PendingRequestProvider newInstance(Looper looperProvider,
      ChatRequestManager chatStorageProvider) {
    return new PendingRequestProvider(looperProvider, chatStorageProvider);
  }
}
