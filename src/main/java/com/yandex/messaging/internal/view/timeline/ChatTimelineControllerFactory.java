/*
 * Dagger factory for ChatTimelineController, which needs only a ChatComponentManager. create
 * stores the provider and get resolves it on each call. newInstance calls the controller's
 * package-private injected constructor, so this factory has to stay in the same package as the
 * controller.
 */
package com.yandex.messaging.internal.view.timeline;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class ChatTimelineControllerFactory implements Factory<ChatTimelineController> {
  private final Provider<ChatComponentManager> chatProvider;

  private ChatTimelineControllerFactory(Provider<ChatComponentManager> chatProvider) {
    this.chatProvider = chatProvider;
  }

  @Override
  public ChatTimelineController get() {
    return newInstance(chatProvider.get());
  }

  public static ChatTimelineControllerFactory create(Provider<ChatComponentManager> chatProvider) {
    return new ChatTimelineControllerFactory(chatProvider);
  }

  public static ChatTimelineController newInstance(ChatComponentManager arg0) {
    return new ChatTimelineController(arg0);
  }
}
