/*
 * Dagger factory that builds a new RequestSender on each get, resolving the looper, network client
 * and lifecycle dispatcher providers at that moment.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.internal.net.NetworkClient2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestSenderFactory implements Factory<RequestSender> {
  private final Provider<Looper> looperProvider;

  private final Provider<NetworkClient2> clientProvider;

  /**
   * Each task created by the resulting sender registers with this dispatcher for teardown.
   */
  private final Provider<LifecycleDispatcher> dispatcherProvider;

  private RequestSenderFactory(
      Provider<Looper> looperProvider,
      Provider<NetworkClient2> clientProvider,
      Provider<LifecycleDispatcher> dispatcherProvider) {
    this.looperProvider = looperProvider;
    this.clientProvider = clientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static RequestSenderFactory create(
      Provider<Looper> looperProvider,
      Provider<NetworkClient2> clientProvider,
      Provider<LifecycleDispatcher> dispatcherProvider) {
    return new RequestSenderFactory(looperProvider, clientProvider, dispatcherProvider);
  }

  /**
   * Direct path without providers; the arguments go to the constructor unchanged.
   */
  public static RequestSender newInstance(
      Looper looper, NetworkClient2 client, LifecycleDispatcher dispatcher) {
    return new RequestSender(looper, client, dispatcher);
  }

  @Override
  public RequestSender get() {
    return newInstance(looperProvider.get(), clientProvider.get(), dispatcherProvider.get());
  }
}
