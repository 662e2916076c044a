/*
 * Builds a ChatRequestManager from coroutine dispatchers, a ChatComponent2 factory, message cache
 * storage, ChatStorage2, a LifecycleDispatcher and a ChatInfoCache, plus a deferred
 * ChatCreateController. create keeps the seven providers; get resolves six of them at once and
 * wraps the seventh, then hands everything to newInstance, which calls the constructor in the same
 * order.
 */
package com.yandex.messaging.internal.authorized;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.storage.ChatInfoCache;
import com.yandex.messaging.internal.storage.ChatStorage2;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for ChatRequestManager. All dependencies are resolved immediately except
 * ChatCreateController, which is wrapped in a Lazy.
 */
public final class ChatRepositoryProviderFactory implements Factory<ChatRequestManager> {
  private final Provider<CoroutineDispatchers> firstProvider;

  private final Provider<ChatComponent2.ChatComponentFactory> factoryProvider;

  private final Provider<MessengerCacheStorage> storageProvider;

  private final Provider<ChatStorage2> storageV1Provider;

  /**
   * Held as a Provider but never called directly here; get turns it into a Lazy, so
   * ChatRequestManager receives a ChatCreateController only when it first asks.
   */
  private final Provider<ChatCreateController> lazyProvider;

  private final Provider<LifecycleDispatcher> thirdProvider;

  /**
   * storageVProvider supplies the ChatInfoCache and thirdProvider the LifecycleDispatcher;
   * storageV1Provider supplies ChatStorage2.
   */
  private final Provider<ChatInfoCache> storageVProvider;

  private ChatRepositoryProviderFactory(
      Provider<CoroutineDispatchers> firstProvider,
      Provider<ChatComponent2.ChatComponentFactory> factoryProvider,
      Provider<MessengerCacheStorage> storageProvider,
      Provider<ChatStorage2> storageV1Provider,
      Provider<ChatCreateController> lazyProvider,
      Provider<LifecycleDispatcher> thirdProvider,
      Provider<ChatInfoCache> storageVProvider) {
    this.firstProvider = firstProvider;
    this.factoryProvider = factoryProvider;
    this.storageProvider = storageProvider;
    this.storageV1Provider = storageV1Provider;
    this.lazyProvider = lazyProvider;
    this.thirdProvider = thirdProvider;
    this.storageVProvider = storageVProvider;
  }

  @Override
  public ChatRequestManager get() {
    return newInstance(
            firstProvider.get(),
            factoryProvider.get(),
            storageProvider.get(),
            storageV1Provider.get(),
            DoubleCheck.lazy(lazyProvider),
            thirdProvider.get(),
            storageVProvider.get());
  }

  public static ChatRepositoryProviderFactory create(
          Provider<CoroutineDispatchers> firstProvider,
          Provider<ChatComponent2.ChatComponentFactory> factoryProvider,
          Provider<MessengerCacheStorage> storageProvider,
          Provider<ChatStorage2> storageV1Provider,
          Provider<ChatCreateController> lazyProvider,
          Provider<LifecycleDispatcher> thirdProvider,
          Provider<ChatInfoCache> storageVProvider) {
    return new ChatRepositoryProviderFactory(
        firstProvider,
            factoryProvider,
            storageProvider,
            storageV1Provider,
            lazyProvider,
            thirdProvider,
            storageVProvider);
  }

  /**
   * Takes the Lazy rather than a resolved ChatCreateController, so a caller bypassing the
   * providers must wrap the value itself, for example with DoubleCheck.lazy.
   */
  public static ChatRequestManager newInstance(CoroutineDispatchers firstProvider,
                                               ChatComponent2.ChatComponentFactory factoryProvider,
                                               MessengerCacheStorage storageProvider,
                                               ChatStorage2 storageV1Provider,
                                               Lazy<ChatCreateController> lazyProvider,
                                               LifecycleDispatcher thirdProvider,
                                               ChatInfoCache storageVProvider) {
    return new ChatRequestManager(firstProvider,
            factoryProvider,
            storageProvider,
            storageV1Provider,
            lazyProvider,
            thirdProvider,
            storageVProvider);
  }
}
