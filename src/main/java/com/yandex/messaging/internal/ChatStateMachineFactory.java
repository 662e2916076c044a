/*
 * Dagger factory for ChatStateMachine, built from the chat component manager and coroutine
 * dispatchers. create captures the two providers. get resolves both and forwards them to
 * newInstance, which calls the constructor directly. Since nothing is cached, every get yields a
 * new state machine.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStateMachineFactory implements Factory<ChatStateMachine> {
  private final Provider<ChatComponentManager> chatComponentManagerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private ChatStateMachineFactory(Provider<ChatComponentManager> provider,
      Provider<CoroutineDispatchers> provider2) {

    this.chatComponentManagerProvider = provider;
    this.dispatchersProvider = provider2;
  }

  public static ChatStateMachineFactory create(Provider<ChatComponentManager> provider,
      Provider<CoroutineDispatchers> provider2) {

    return new ChatStateMachineFactory(provider, provider2);
  }

  public static ChatStateMachine newInstance(ChatComponentManager chatComponentManager,
      CoroutineDispatchers coroutineDispatchers) {

    return new ChatStateMachine(chatComponentManager, coroutineDispatchers);
  }

  @Override
  public final ChatStateMachine get() {
    // Providers are resolved on each call, manager then dispatchers, in constructor order.
    return newInstance(chatComponentManagerProvider.get(), dispatchersProvider.get());
  }
}
