/*
 * Brings the repository's pack list in line with a given id list: sync loads only the packs the
 * repository lacks, through a single StickerPacksLoader, then saves the packs and the ids. Each
 * sync, and the lifecycle callback registered in the constructor, cancels any loader still
 * running, so results for an older list are dropped.
 */
package com.yandex.messaging.stickers;

import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.net.MessagingApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class StickerPacksCoordinator {

    private final MessagingApi network;
    private final StickerPacksRepository cache;
    private StickerPacksLoader loader;

    @Inject
    public StickerPacksCoordinator(MessagingApi network,
                               LifecycleDispatcher auth,
                               StickerPacksRepository cache) {
        this.network = network;
        this.cache = cache;
        auth.register(this::onAuthorized);
    }

    private void onAuthorized() {
        cancelLoader();
    }

    private void cancelLoader() {
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
    }

    void sync(String[] packIds) {
        cancelLoader();
        String[] storedIds = cache.getStoredIds();
        List<String> newPackIds = new ArrayList<>(Arrays.asList(packIds));
        newPackIds.removeAll(Arrays.asList(storedIds));
        // Example: packIds {a, b, c} with stored {a, b} leaves {c} to load; packIds {b, a} with
        // stored and all ids {a, b} leaves nothing to load, but the order-sensitive Arrays.equals
        // still reports a change, so only the ids are saved.
        boolean added =
            !newPackIds.isEmpty() || !Arrays.equals(packIds, cache.getAllIds());
        if (!added) {
            return;
        }
        if (newPackIds.isEmpty()) {
            cache.saveIds(packIds);
            return;
        }
        loader = createLoader(newPackIds.toArray(new String[0]));
        loader.load(packs -> {
            loader = null;
            cache.savePacks(packs);
            cache.saveIds(packIds);
        });
    }

    private StickerPacksLoader createLoader(String[] packIds) {
        return new StickerPacksLoader(packIds, network);
    }
}
