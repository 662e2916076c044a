/*
 * Dagger factory for TimelineSpanFactory, built from a MessageActionsListener and a
 * ClipboardController. get resolves both providers on each call and delegates to newInstance, so
 * every call returns a new span factory.
 */
package com.yandex.messaging.internal.view.timeline;

import app.common.ClipboardController;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatListFactory implements Factory<TimelineSpanFactory> {
  /**
   * Despite its name, supplies the MessageActionsListener, which is the first constructor
   * argument.
   */
  private final Provider<MessageActionsListener> chatFacadeProvider;

  /**
   * Supplies the ClipboardController, passed second.
   */
  private final Provider<ClipboardController> chatSettingsProvider;

  private ChatListFactory(Provider<MessageActionsListener> chatFacadeProvider,
      Provider<ClipboardController> chatSettingsProvider) {
    this.chatFacadeProvider = chatFacadeProvider;
    this.chatSettingsProvider = chatSettingsProvider;
  }

  @Override
  public TimelineSpanFactory get() {
    return newInstance(chatFacadeProvider.get(), chatSettingsProvider.get());
  }

  public static ChatListFactory create(Provider<MessageActionsListener> chatFacadeProvider,
      Provider<ClipboardController> chatSettingsProvider) {
    return new ChatListFactory(chatFacadeProvider, chatSettingsProvider);
  }

  public static TimelineSpanFactory newInstance(MessageActionsListener chatFacade,
      ClipboardController chatSettings) {
    return new TimelineSpanFactory(chatFacade, chatSettings);
  }
}
