/*
 * Dagger factory that builds a StickerActions around the ChatActions taken from its provider; no
 * module is involved, because StickerActions is built by calling its constructor directly.
 */
package com.yandex.messaging.stickers;

import com.yandex.messaging.internal.actions.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StickerActionsFactory implements Factory<StickerActions> {
  private final Provider<ChatActions> actionsProvider;

  private StickerActionsFactory(Provider<ChatActions> actionsProvider) {
    this.actionsProvider = actionsProvider;
  }

  @Override
  public StickerActions get() {
    return provideStickerActions(actionsProvider.get());
  }

  public static StickerActionsFactory create(Provider<ChatActions> actionsProvider) {
    return new StickerActionsFactory(actionsProvider);
  }

  public static StickerActions provideStickerActions(ChatActions actions) {
    // A new StickerActions is constructed on every call.
    return new StickerActions(actions);
  }
}
