/*
 * Visitor with one case for the local recent pack and one for a remote pack's data, each producing
 * a T.
 */
package com.yandex.messaging.internal.storage.stickers;

import com.yandex.messaging.core.net.entities.StickerPacksData;

public interface StickerPackVisitor<T> {
    T visitLocalPack(RecentPackData state);

    T visitRemotePack(StickerPacksData.PackData data);
}
