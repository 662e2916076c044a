/*
 * Dagger factory for MessageMenuUseCase, built from the chat component manager and coroutine
 * dispatchers. create stores both providers. get resolves them and passes the values to
 * newInstance, which forwards them to the constructor unchanged. The factory keeps no instance, so
 * every get returns a new use case.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSubscriptionFactory implements Factory<MessageMenuUseCase> {
  private final Provider<ChatComponentManager> chatComponentManagerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private ChatSubscriptionFactory(Provider<ChatComponentManager> provider,
      Provider<CoroutineDispatchers> provider2) {

    this.chatComponentManagerProvider = provider;
    this.dispatchersProvider = provider2;
  }

  public static ChatSubscriptionFactory create(Provider<ChatComponentManager> provider,
      Provider<CoroutineDispatchers> provider2) {

    return new ChatSubscriptionFactory(provider, provider2);
  }

  public static MessageMenuUseCase newInstance(ChatComponentManager chatComponentManager,
      CoroutineDispatchers coroutineDispatchers) {

    return new MessageMenuUseCase(chatComponentManager, coroutineDispatchers);
  }

  @Override
  public final MessageMenuUseCase get() {
    // Both providers are resolved on every call, in the order the constructor expects.
    return newInstance(chatComponentManagerProvider.get(), dispatchersProvider.get());
  }
}
