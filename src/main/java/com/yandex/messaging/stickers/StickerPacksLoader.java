/*
 * Fetches a fixed set of sticker packs through MessagingApi once load is called and hands them to
 * a listener after filling in missing cover ids. cancel drops the listener and cancels the pending
 * request, so a late response goes nowhere.
 */
package com.yandex.messaging.stickers;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.core.net.entities.StickerPacksData;
import com.yandex.messaging.internal.net.MessagingApi;

public class StickerPacksLoader {

    public interface PacksListener {
        void onPacksLoaded(StickerPacksData.PackData[] packs);
    }

    private final String[] packIds;
    private final MessagingApi network;
    private PacksListener listener;
    private Cancellable pendingRequest;

    public StickerPacksLoader(String[] packIds, MessagingApi network) {
        this.packIds = packIds;
        this.network = network;
    }

    private void fillCoverIds(StickerPacksData.PackData[] packs) {
        // Mutates the packs in place: a pack with no coverId and stickers [s1, s2] gets coverId
        // s1, while one with null or empty stickers keeps a null coverId.
        for (StickerPacksData.PackData pack: packs) {
            if (pack.coverId == null) {
                pack.coverId =
                    (pack.stickers == null || pack.stickers.length == 0)
                        ? null
                        : pack.stickers[0].stickerId;
            }
        }
    }

    private void notifyPacks(StickerPacksData.PackData[] packs) {
        // Null after cancel, so a response arriving late is ignored.
        if (listener != null) {
            fillCoverIds(packs);
            listener.onPacksLoaded(packs);
        }
    }

    public void cancel() {
        listener = null;
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    public void load(PacksListener listener) {
        this.listener = listener;
        pendingRequest = network.getStickerPacks(packs -> notifyPacks((StickerPacksData.PackData[]) packs), packIds);
    }
}
