/*
 * Dagger factory for ChatRequestHandler. create captures providers for the chat request and the
 * chat component manager. Each get resolves both and passes them to newInstance, which calls the
 * public constructor. Nothing is cached, so every get creates a separate handler bound to whatever
 * chat request the provider returns at that moment.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRequestHandlerFactory implements Factory<ChatRequestHandler> {
  private final Provider<ChatRequest> chatRequestProvider;

  private final Provider<ChatComponentManager> chatComponentManagerProvider;

  private ChatRequestHandlerFactory(Provider<ChatRequest> provider,
      Provider<ChatComponentManager> provider2) {

    this.chatRequestProvider = provider;
    this.chatComponentManagerProvider = provider2;
  }

  public static ChatRequestHandlerFactory create(Provider<ChatRequest> provider,
      Provider<ChatComponentManager> provider2) {

    return new ChatRequestHandlerFactory(provider, provider2);
  }

  public static ChatRequestHandler newInstance(ChatRequest chatRequest, ChatComponentManager chatComponentManager) {
    return new ChatRequestHandler(chatRequest, chatComponentManager);
  }

  @Override
  public final ChatRequestHandler get() {
    // The chat request is resolved on each call, so a handler holds the request current at its
    // creation.
    return newInstance(chatRequestProvider.get(), chatComponentManagerProvider.get());
  }
}
