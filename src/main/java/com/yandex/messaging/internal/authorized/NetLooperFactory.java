/*
 * Dagger factory that builds a new ChatCreator2 from the messaging API and a Looper on each get,
 * resolving both providers at call time.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.internal.net.MessagingApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetLooperFactory implements Factory<ChatCreator2> {
  private final Provider<MessagingApi> networkProvider;

  /**
   * Carries no qualifier here, so which Looper arrives is decided by whoever calls create.
   */
  private final Provider<Looper> looperProvider;

  private NetLooperFactory(
      Provider<MessagingApi> networkProvider,
      Provider<Looper> looperProvider) {
    this.networkProvider = networkProvider;
    this.looperProvider = looperProvider;
  }

  @Override
  public ChatCreator2 get() {
    return newInstance(networkProvider.get(), looperProvider.get());
  }

  public static NetLooperFactory create(Provider<MessagingApi> networkProvider,
      Provider<Looper> looperProvider) {
    return new NetLooperFactory(networkProvider, looperProvider);
  }

  public static ChatCreator2 newInstance(MessagingApi networkProvider, Looper looperProvider) {
    return new ChatCreator2(networkProvider, looperProvider);
  }
}
