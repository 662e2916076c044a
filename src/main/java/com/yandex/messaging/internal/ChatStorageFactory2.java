/*
 * Wires three providers into a ChatHistory constructor for Dagger. create captures the providers,
 * get resolves them, and newInstance builds the object.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for ChatHistory from the environment, the chat component manager and
 * coroutine dispatchers.
 */
public final class ChatStorageFactory2 implements Factory<ChatHistory> {
  private final Provider<MessengerEnvironment> environmentProvider;

  private final Provider<ChatComponentManager> chatProvider;

  private final Provider<CoroutineDispatchers> fileProvider;

  private ChatStorageFactory2(Provider<MessengerEnvironment> environmentProvider,
      Provider<ChatComponentManager> chatProvider,
      Provider<CoroutineDispatchers> fileProvider) {
    this.environmentProvider = environmentProvider;
    this.chatProvider = chatProvider;
    this.fileProvider = fileProvider;
  }

  @Override
  public ChatHistory get() {
    return newInstance(environmentProvider.get(), chatProvider.get(), fileProvider.get());
  }

  /**
   * Static entry point for generated code, because the constructor is private.
   */
  public static ChatStorageFactory2 create(
      Provider<MessengerEnvironment> environmentProvider,
      Provider<ChatComponentManager> chatProvider,
      Provider<CoroutineDispatchers> fileProvider) {
    return new ChatStorageFactory2(environmentProvider, chatProvider, fileProvider);
  }

  /**
   * Lets callers that already hold the three values skip the providers.
   */
  public static ChatHistory newInstance(MessengerEnvironment environment,
      ChatComponentManager chatComponentManager,
      CoroutineDispatchers fileStorage) {
    return new ChatHistory(environment, chatComponentManager, fileStorage);
  }
}
