/*
 * Dagger factory whose product is a ConnectionSyncHandler built around a ConnectionObservable
 * taken from its provider.
 */
package com.yandex.messaging.internal;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRouterFactory implements Factory<ConnectionSyncHandler> {
  private final Provider<ConnectionObservable> connectionObservableProvider;

  private ChatRouterFactory(Provider<ConnectionObservable> connectionObservableProvider) {
    this.connectionObservableProvider = connectionObservableProvider;
  }

  /**
   * Resolves the ConnectionObservable on each call and returns a new ConnectionSyncHandler
   * wrapping it.
   */
  @Override
  public ConnectionSyncHandler get() {
    return newInstance(connectionObservableProvider.get());
  }

  public static ChatRouterFactory create(
      Provider<ConnectionObservable> connectionObservableProvider) {
    return new ChatRouterFactory(connectionObservableProvider);
  }

  public static ConnectionSyncHandler newInstance(ConnectionObservable connectionObservable) {
    return new ConnectionSyncHandler(connectionObservable);
  }
}
