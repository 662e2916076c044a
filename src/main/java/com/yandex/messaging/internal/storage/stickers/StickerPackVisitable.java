/*
 * Lets a sticker pack be handled by a visitor; visit runs accept and discards the value it
 * returns.
 */
package com.yandex.messaging.internal.storage.stickers;

public interface StickerPackVisitable {
    <T> T accept(StickerPackVisitor<T> visitor);

    default <T> void visit(StickerPackVisitor<T> visitor) {
        accept(visitor);
    }
}
