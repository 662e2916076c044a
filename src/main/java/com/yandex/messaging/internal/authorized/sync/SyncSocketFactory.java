/*
 * Builds ChatInfoFetcher from a MessagingApi and CoroutineDispatchers; get() resolves both
 * providers eagerly and passes them through newInstance, returning a new fetcher on each call.
 */
package com.yandex.messaging.internal.authorized.sync;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.net.MessagingApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncSocketFactory implements Factory<ChatInfoFetcher> {
  /**
   * Supplies the MessagingApi, which newInstance receives under the parameter name net.
   */
  private final Provider<MessagingApi> netProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private SyncSocketFactory(Provider<MessagingApi> netProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.netProvider = netProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static SyncSocketFactory create(Provider<MessagingApi> netProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new SyncSocketFactory(netProvider, dispatchersProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static ChatInfoFetcher newInstance(MessagingApi net, CoroutineDispatchers dispatchers) {
    return new ChatInfoFetcher(net, dispatchers);
  }

  @Override
  public ChatInfoFetcher get() {
    return newInstance(netProvider.get(), dispatchersProvider.get());
  }
}
