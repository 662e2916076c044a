/*
 * Subscribes to the sticker packs of the injected chat request through the chat component manager.
 * subscribe asks the manager to observe a reader for that request. It passes a delegate that,
 * whenever the manager calls openReader with a chat component, subscribes to that component's
 * sticker packs and returns that subscription.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import subscriptions.Subscription2;

import javax.inject.Inject;

public class ChatRequestHandler {

  private ChatRequest chatRequest;

  private ChatComponentManager chatComponentManager;

  @Inject
  public ChatRequestHandler(ChatRequest request, ChatComponentManager chatSource) {
    this.chatRequest = request;
    this.chatComponentManager = chatSource;
  }

  public Subscription2 subscribe() {
    return chatComponentManager.observeReader(chatRequest, new ChatComponentManager.ReaderDelegate() {
      @Override
      public Subscription2 openReader(ChatComponent2 component) {
        return component.stickerPacks().subscribe();
      }
    });
  }
}
