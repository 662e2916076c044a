/*
 * Dagger-style factory for ChatTimeline: it holds providers for the chat request and the
 * ChatComponentManager and, on get, resolves both and passes them to the constructor through
 * newInstance.
 */
package com.yandex.messaging.internal.view.timeline;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatTimelineFactory implements Factory<ChatTimeline> {
  private final Provider<ChatRequest> requestProvider;

  private final Provider<ChatComponentManager> chatProvider;

  private ChatTimelineFactory(Provider<ChatRequest> requestProvider,
      Provider<ChatComponentManager> chatProvider) {
    this.requestProvider = requestProvider;
    this.chatProvider = chatProvider;
  }

  public static ChatTimelineFactory create(Provider<ChatRequest> requestProvider,
      Provider<ChatComponentManager> chatProvider) {
    return new ChatTimelineFactory(requestProvider, chatProvider);
  }

  public static ChatTimeline newInstance(ChatRequest request,
      ChatComponentManager chat) {
    return new ChatTimeline(request, chat);
  }

  @Override
  public ChatTimeline get() {
    // Both providers are queried on every call, so each get yields a fresh ChatTimeline built from
    // whatever the providers return at that moment.
    return newInstance(requestProvider.get(), chatProvider.get());
  }
}
