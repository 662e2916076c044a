/*
 * Dagger factory for ServerMessageTimelineUseCase, built from the chat component manager and
 * coroutine dispatchers. create stores the two providers. get resolves both and passes them to
 * newInstance, which simply calls the constructor. No result is cached, so every get produces a
 * new use case instance.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatLoaderFactory2 implements Factory<ServerMessageTimelineUseCase> {
  private final Provider<ChatComponentManager> chatComponentManagerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private ChatLoaderFactory2(Provider<ChatComponentManager> provider,
      Provider<CoroutineDispatchers> provider2) {

    this.chatComponentManagerProvider = provider;
    this.dispatchersProvider = provider2;
  }

  public static ChatLoaderFactory2 create(Provider<ChatComponentManager> provider,
      Provider<CoroutineDispatchers> provider2) {

    return new ChatLoaderFactory2(provider, provider2);
  }

  public static ServerMessageTimelineUseCase newInstance(ChatComponentManager chatComponentManager,
      CoroutineDispatchers coroutineDispatchers) {

    return new ServerMessageTimelineUseCase(chatComponentManager, coroutineDispatchers);
  }

  @Override
  public final ServerMessageTimelineUseCase get() {
    // Providers are resolved on every call, manager first and dispatchers second, matching the
    // constructor.
    return newInstance(chatComponentManagerProvider.get(), dispatchersProvider.get());
  }
}
