/*
 * Builds SyncConnection from eight dependencies: a Handler, a LifecycleDispatcher, a TimeProvider,
 * a ConnectionHolder, a network dependency, a Toggle, the cache storage and a SyncWatchdog. create
 * stores the matching providers. get() resolves seven of them eagerly and wraps only
 * networkProvider in DoubleCheck.lazy, so the network object is not requested until SyncConnection
 * first reads it. Arguments travel through newInstance in constructor order, and every get()
 * constructs a new SyncConnection.
 */
package com.yandex.messaging.internal.authorized.sync;

import app.common.TimeProvider;

import android.os.Handler;

import com.yandex.messaging.SyncWatchdog;
import com.yandex.messaging.internal.Toggle;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.authorized.connection.ConnectionHolder;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncConnectionFactory implements Factory<SyncConnection> {
  private final Provider<Handler> handlerProvider;

  private final Provider<LifecycleDispatcher> lifecycleDispatcherProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<ConnectionHolder> connectionHolderProvider;

  /**
   * Raw provider for the network dependency; nothing here calls it directly, and it is only
   * wrapped in a Lazy inside get().
   */
  private final Provider networkProvider;

  /**
   * Supplies the Toggle passed as syncHaltFailed; it is resolved eagerly, so the Toggle instance
   * is in hand before SyncConnection is built.
   */
  private final Provider<Toggle> syncHaltFailedProvider;

  private final Provider<MessengerCacheStorage> storageProvider;

  private final Provider<SyncWatchdog> syncWatchdogProvider;

  private SyncConnectionFactory(Provider<Handler> handlerProvider,
      Provider<LifecycleDispatcher> lifecycleDispatcherProvider,
      Provider<TimeProvider> timeProvider, Provider<ConnectionHolder> connectionHolderProvider,
      Provider networkProvider, Provider<Toggle> syncHaltFailedProvider,
      Provider<MessengerCacheStorage> storageProvider,
      Provider<SyncWatchdog> syncWatchdogProvider) {
    this.handlerProvider = handlerProvider;
    this.lifecycleDispatcherProvider = lifecycleDispatcherProvider;
    this.timeProvider = timeProvider;
    this.connectionHolderProvider = connectionHolderProvider;
    this.networkProvider = networkProvider;
    this.syncHaltFailedProvider = syncHaltFailedProvider;
    this.storageProvider = storageProvider;
    this.syncWatchdogProvider = syncWatchdogProvider;
  }

  public static SyncConnectionFactory create(Provider<Handler> handlerProvider,
      Provider<LifecycleDispatcher> lifecycleDispatcherProvider,
      Provider<TimeProvider> timeProvider, Provider<ConnectionHolder> connectionHolderProvider,
      Provider networkProvider, Provider<Toggle> syncHaltFailedProvider,
      Provider<MessengerCacheStorage> storageProvider,
      Provider<SyncWatchdog> syncWatchdogProvider) {
    return new SyncConnectionFactory(handlerProvider, lifecycleDispatcherProvider, timeProvider, connectionHolderProvider, networkProvider, syncHaltFailedProvider, storageProvider, syncWatchdogProvider);
  }

  /**
   * Parameter order here is the order the SyncConnection constructor expects; the fields, create
   * and get() keep that same order for the providers.
   */
  public static SyncConnection newInstance(Handler handler,
      LifecycleDispatcher lifecycleDispatcher, TimeProvider timeProvider,
      ConnectionHolder connectionHolder, Lazy network, Toggle syncHaltFailed,
      MessengerCacheStorage storage, SyncWatchdog syncWatchdog) {
    return new SyncConnection(handler, lifecycleDispatcher, timeProvider, connectionHolder, network, syncHaltFailed, storage, syncWatchdog);
  }

  @Override
  public SyncConnection get() {
    // Seven plain get() calls run in argument order before construction; a fresh DoubleCheck is
    // made for network on each call, so separate SyncConnection instances do not share its cached
    // value.
    return newInstance(handlerProvider.get(), lifecycleDispatcherProvider.get(), timeProvider.get(), connectionHolderProvider.get(), DoubleCheck.lazy(networkProvider), syncHaltFailedProvider.get(), storageProvider.get(), syncWatchdogProvider.get());
  }
}
