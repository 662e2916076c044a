/*
 * Thin injected wrapper that forwards sticker pack add and remove requests, by pack id, to the
 * enqueue methods of ChatActions.
 */
package com.yandex.messaging.stickers;

import com.yandex.messaging.internal.actions.ChatActions;

import javax.inject.Inject;

public class StickerActions {

    private final ChatActions actions;

    @Inject
    public StickerActions(ChatActions actions) {
        this.actions = actions;
    }

    public void addPack(String packId) {
        actions.enqueueStickerPackAdd(packId);
    }

    public void removePack(String packId) {
        actions.enqueueStickerPackRemove(packId);
    }
}
