/*
 * Dagger factory for ChatInfoFlowUseCase. It takes coroutine dispatchers, a MessengerCacheStorage,
 * a UserComponentManager and a GetChatInfoUseCase, each from its own provider. get resolves them
 * and passes them to newInstance. create wraps the providers in a factory, and newInstance builds
 * the use case from values already resolved.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.UserComponentManager;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatDraftFactory implements Factory<ChatInfoFlowUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<MessengerCacheStorage> cacheStorageProvider;

  private final Provider<UserComponentManager> userComponentManagerProvider;

  private final Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider;

  private ChatDraftFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<MessengerCacheStorage> cacheStorageProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.cacheStorageProvider = cacheStorageProvider;
    this.userComponentManagerProvider = userComponentManagerProvider;
    this.getChatInfoUseCaseProvider = getChatInfoUseCaseProvider;
  }

  /**
   * Resolves all four providers eagerly on every call, in constructor argument order, and returns
   * a new ChatInfoFlowUseCase each time.
   */
  @Override
  public ChatInfoFlowUseCase get() {
    return newInstance(dispatchersProvider.get(), cacheStorageProvider.get(), userComponentManagerProvider.get(), getChatInfoUseCaseProvider.get());
  }

  /**
   * Only way to obtain the factory, since the constructor is private. The providers are stored and
   * not called until get.
   */
  public static ChatDraftFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<MessengerCacheStorage> cacheStorageProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider) {
    return new ChatDraftFactory(dispatchersProvider, cacheStorageProvider, userComponentManagerProvider, getChatInfoUseCaseProvider);
  }

  /**
   * Argument order must match the ChatInfoFlowUseCase constructor: dispatchers, cache storage,
   * user component manager, then the chat info use case.
   */
  public static ChatInfoFlowUseCase newInstance(CoroutineDispatchers dispatchers,
      MessengerCacheStorage cacheStorage, UserComponentManager userComponentManager,
      GetChatInfoUseCase getChatInfoUseCase) {
    return new ChatInfoFlowUseCase(dispatchers, cacheStorage, userComponentManager, getChatInfoUseCase);
  }
}
