/*
 * Dagger factory for ChatUpdatesUseCase, built from the chat component manager and coroutine
 * dispatchers. create stores both providers. Each get resolves them and passes them to
 * newInstance, which calls the constructor directly. No instance is cached here, so every get
 * produces a new use case.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSessionFactory2 implements Factory<ChatUpdatesUseCase> {
  private final Provider<ChatComponentManager> chatComponentManagerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private ChatSessionFactory2(Provider<ChatComponentManager> provider,
      Provider<CoroutineDispatchers> provider2) {

    this.chatComponentManagerProvider = provider;
    this.dispatchersProvider = provider2;
  }

  public static ChatSessionFactory2 create(Provider<ChatComponentManager> provider,
      Provider<CoroutineDispatchers> provider2) {

    return new ChatSessionFactory2(provider, provider2);
  }

  public static ChatUpdatesUseCase newInstance(ChatComponentManager chatComponentManager,
      CoroutineDispatchers coroutineDispatchers) {

    return new ChatUpdatesUseCase(chatComponentManager, coroutineDispatchers);
  }

  @Override
  public final ChatUpdatesUseCase get() {
    // Both providers are queried on every call, in the order the constructor takes its arguments.
    return newInstance(chatComponentManagerProvider.get(), dispatchersProvider.get());
  }
}
