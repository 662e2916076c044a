/*
 * Keeps the stored list of sticker pack ids in step with server buckets. subscribe opens a bucket
 * request; a received bucket is written to AppDatabase together with its version, then passed to
 * StickerPacksCoordinator.sync and to the StickerPackObserver, and an error reopens the request
 * through getStickerPacksBucket. pendingRequest is the shared handle that cancel and each new
 * subscribe clear first.
 */
package com.yandex.messaging.stickers;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.net.entities.Bucket;
import com.yandex.messaging.core.net.entities.StickerPacksBucket;
import com.yandex.messaging.internal.entities.StickerMessageData;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.stickers.StickerPackObserver;

import java.util.Arrays;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class StickerPacksSync {
    private final StickerPacksCoordinator coordinator;
    private final MessagingApi network;
    private final StickerPacksRepository packCache;
    private final StickerPackObserver storage;
    private final AppDatabase database;
    /**
     * Package-private handle of the request in flight; null when none is pending or after a bucket
     * arrives.
     */
    Cancellable pendingRequest;

    @Inject
    public StickerPacksSync(MessagingApi network, StickerPacksRepository packCache,
                            StickerPacksCoordinator coordinator,
                            StickerPackObserver storage,
                            AppDatabase database) {
        this.network = network;
        this.packCache = packCache;
        this.coordinator = coordinator;
        this.storage = storage;
        this.database = database;
        // Constructing this object already starts a coordinator sync with the pack ids stored in
        // the database.
        coordinator.sync(getPackIds());
    }

    private void handleBucket(StickerPacksBucket bucket) {
        pendingRequest = null;
        applyBucket(bucket);
    }

    private void resubscribe() {
        pendingRequest = network.getStickerPacksBucket(bucket -> handleBucket((StickerPacksBucket) bucket));
    }

    public void cancel() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    public String[] getPackIds() {
        return database.stickerPacksDao().getAllPackIds();
    }

    public long getPacksVersion() {
        return database.bucketVersionsDao().getVersion("sticker_packs");
    }

    public void subscribe(long bucketVersion, String[] packIds) {
        MessagingApi.BucketCallback callback = new MessagingApi.BucketCallback() {
            @Override
            public void onBucket(Bucket bucket) {
                onStickerPacksBucket((StickerPacksBucket) bucket);
            }

            @Override
            public void onError() {
                // An error does not repeat the same call; resubscribe switches to
                // getStickerPacksBucket, whose result also goes through handleBucket.
                resubscribe();
            }

            public void onStickerPacksBucket(StickerPacksBucket bucket) {
                handleBucket(bucket);
            }
        };
        // Only one bucket request is kept; the previous one is cancelled before its handle is
        // replaced.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = network.setStickerPacksBucket(bucketVersion, packIds, callback);
    }

    public void onStickerMessage(StickerMessageData data) {
        packCache.addSticker(data);
        storage.onPacksChanged(getPackIds());
    }

    public void applyBucket(StickerPacksBucket bucket) {
        if (bucket == null) {
            return;
        }
        String[] packIds = bucket.value.packIds;
        // Order matters: [a, b] against stored [b, a] counts as a change. When the ids match, the
        // bucket's version is not stored either.
        if (Arrays.equals(packIds, getPackIds())) {
            return;
        }
        // Both writes share one transaction, so the ids and the version read by getPacksVersion
        // change together.
        database.runInTransaction((Function1<AppDatabase, Unit>) db -> {
            db.stickerPacksDao().setPacks(packIds);
            db.bucketVersionsDao().setVersion("sticker_packs", bucket.version);
            return null;
        });
        coordinator.sync(packIds);
        storage.onPacksChanged(packIds);
    }
}
