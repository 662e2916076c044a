/*
 * Dagger factory for ChatController. create captures the chat component manager and coroutine
 * dispatcher providers. Each get resolves both and passes them to newInstance, which calls the
 * constructor directly. Nothing is cached here, so every get returns a new controller.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatControllerFactory2 implements Factory<ChatController> {
  private final Provider<ChatComponentManager> chatComponentManagerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private ChatControllerFactory2(Provider<ChatComponentManager> provider,
      Provider<CoroutineDispatchers> provider2) {

    this.chatComponentManagerProvider = provider;
    this.dispatchersProvider = provider2;
  }

  public static ChatControllerFactory2 create(Provider<ChatComponentManager> provider,
      Provider<CoroutineDispatchers> provider2) {

    return new ChatControllerFactory2(provider, provider2);
  }

  public static ChatController newInstance(ChatComponentManager chatComponentManager,
      CoroutineDispatchers coroutineDispatchers) {

    return new ChatController(chatComponentManager, coroutineDispatchers);
  }

  @Override
  public final ChatController get() {
    // Both providers are resolved anew on each call, in constructor argument order.
    return newInstance(chatComponentManagerProvider.get(), dispatchersProvider.get());
  }
}
