/*
 * Dagger factory for ChatRouter, built from the chat component manager and coroutine dispatchers.
 * create stores the two providers. get resolves both and hands them to newInstance, which calls
 * the constructor directly. The factory caches nothing, so every get returns a new router.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRouterFactory2 implements Factory<ChatRouter> {
  private final Provider<ChatComponentManager> chatComponentManagerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private ChatRouterFactory2(Provider<ChatComponentManager> provider,
      Provider<CoroutineDispatchers> provider2) {

    this.chatComponentManagerProvider = provider;
    this.dispatchersProvider = provider2;
  }

  public static ChatRouterFactory2 create(Provider<ChatComponentManager> provider,
      Provider<CoroutineDispatchers> provider2) {

    return new ChatRouterFactory2(provider, provider2);
  }

  public static ChatRouter newInstance(ChatComponentManager chatComponentManager,
      CoroutineDispatchers coroutineDispatchers) {

    return new ChatRouter(chatComponentManager, coroutineDispatchers);
  }

  @Override
  public final ChatRouter get() {
    // Providers are resolved anew on each call, manager first, matching the constructor.
    return newInstance(chatComponentManagerProvider.get(), dispatchersProvider.get());
  }
}
