/*
 * Callbacks for a sticker added to a pack and for a pack being removed.
 */
package com.yandex.messaging.stickers;

public interface StickerEventListener {
    void onStickerAdded(String packId, String stickerId);
    void onStickerRemoved(String packId);
}
