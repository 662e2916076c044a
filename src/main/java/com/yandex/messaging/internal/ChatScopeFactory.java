/*
 * Dagger factory that builds a ChatSettings from a ChatComponentManager and a CoroutineDispatchers
 * value.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatScopeFactory implements Factory<ChatSettings> {
  private final Provider<ChatComponentManager> chatProvider;

  private final Provider<CoroutineDispatchers> fileProvider;

  private ChatScopeFactory(Provider<ChatComponentManager> chatProvider,
      Provider<CoroutineDispatchers> fileProvider) {
    this.chatProvider = chatProvider;
    this.fileProvider = fileProvider;
  }

  @Override
  public ChatSettings get() {
    return newInstance(chatProvider.get(), fileProvider.get());
  }

  /**
   * The only way to obtain the factory, because the constructor is private.
   */
  public static ChatScopeFactory create(Provider<ChatComponentManager> chatProvider,
      Provider<CoroutineDispatchers> fileProvider) {
    return new ChatScopeFactory(chatProvider, fileProvider);
  }

  /**
   * Calls the constructor directly, so callers need no providers; the arguments keep the same
   * order.
   */
  public static ChatSettings newInstance(ChatComponentManager provider, CoroutineDispatchers
      chat_id) {
    return new ChatSettings(provider, chat_id);
  }
}
