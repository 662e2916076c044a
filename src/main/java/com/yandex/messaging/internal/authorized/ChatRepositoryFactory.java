/*
 * Dagger factory for ChatInfoRefresher, which needs six dependencies: coroutine dispatchers,
 * message cache storage, messaging API, persistent chat, event logger and app database. create
 * stores the providers without resolving them; each get resolves all six and builds a new
 * ChatInfoRefresher through newInstance, so nothing is cached between calls.
 */
package com.yandex.messaging.internal.authorized;

import app.factories.CoroutineDispatchers;
import analytics.EventLogger;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRepositoryFactory implements Factory<ChatInfoRefresher> {
  private final Provider<CoroutineDispatchers> firstProvider;

  private final Provider<MessengerCacheStorage> storageProvider;

  private final Provider<MessagingApi> networkProvider;

  private final Provider<PersistentChat> storageV1Provider;

  /**
   * limitProvider yields the EventLogger and cacheProvider the AppDatabase; storageProvider gives
   * the MessengerCacheStorage and storageV1Provider the PersistentChat.
   */
  private final Provider<EventLogger> limitProvider;

  private final Provider<AppDatabase> cacheProvider;

  /**
   * Private; instances come only from create.
   */
  private ChatRepositoryFactory(
      Provider<CoroutineDispatchers> firstProvider,
      Provider<MessengerCacheStorage> storageProvider,
      Provider<MessagingApi> networkProvider,
      Provider<PersistentChat> storageV1Provider,
      Provider<EventLogger> limitProvider,
      Provider<AppDatabase> cacheProvider) {
    this.firstProvider = firstProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
    this.storageV1Provider = storageV1Provider;
    this.limitProvider = limitProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ChatInfoRefresher get() {
    // The six values are passed positionally in the constructor's parameter order, which
    // newInstance mirrors.
    return newInstance(firstProvider.get(), storageProvider.get(), networkProvider.get(), storageV1Provider.get(), limitProvider.get(), cacheProvider.get());
  }

  public static ChatRepositoryFactory create(Provider<CoroutineDispatchers> firstProvider,
      Provider<MessengerCacheStorage> storageProvider, Provider<MessagingApi> networkProvider,
      Provider<PersistentChat> storageV1Provider, Provider<EventLogger> limitProvider,
      Provider<AppDatabase> cacheProvider) {
    return new ChatRepositoryFactory(
            firstProvider,
             storageProvider,
             networkProvider,
             storageV1Provider,
             limitProvider,
             cacheProvider);
  }

  /**
   * Lets callers holding all six objects build a ChatInfoRefresher without providers; it is the
   * only place in the factory that invokes the constructor.
   */
  public static ChatInfoRefresher newInstance(CoroutineDispatchers firstProvider,
                                              MessengerCacheStorage storageProvider,
                                              MessagingApi networkProvider,
                                              PersistentChat storageV1Provider,
                                              EventLogger limitProvider,
                                              AppDatabase cacheProvider) {
    return new ChatInfoRefresher(firstProvider,
            storageProvider,
            networkProvider,
            storageV1Provider,
            limitProvider,
            cacheProvider);
  }
}
