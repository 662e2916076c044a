/*
 * Tells main-thread listeners whether a sticker pack is installed and delivers its pack data,
 * doing the lookups on a separate logic looper. observePack wraps a listener in a subscription and
 * registers it with the user component scheduler. When a component is attached, attach runs on the
 * logic looper, reads the cached pack and the installed flag, and posts the results to the main
 * thread or subscribes for the pack data. onPacksChanged, also on the logic looper, walks the
 * shared set so each subscription reposts its installed state. The set is changed only through
 * posts to the logic looper, while delivery and close run on the main thread.
 */
package com.yandex.messaging.internal.storage.stickers;

import app.common.ThreadUtils;

import android.os.Handler;
import android.os.Looper;

import com.yandex.messaging.core.net.entities.StickerPacksData;
import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.Lazy;

import subscriptions.Subscription2;

import listeners.ListenerSet;

import javax.inject.Inject;
import javax.inject.Named;

import asserts.Assertions;

public class StickerPackObserver {
    /**
     * Confined to the logic looper: additions and removals are posted there, and the only
     * iteration, in onPacksChanged, asserts that looper.
     */
    private final ListenerSet<StickerPackSubscription> subscriptions = new ListenerSet<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Lazy<Looper> looperProvider;
    private final MessengerCacheStorage storage;
    private final StickerStorage stickerStorage;
    private final Lazy<UserComponentScheduler> authorizedComponent;

    @Inject
    StickerPackObserver(@Named("messenger_logic") Lazy<Looper> looperProvider, MessengerCacheStorage storage, StickerStorage stickerStorage, Lazy<UserComponentScheduler> authorizedComponent) {
        this.looperProvider = looperProvider;
        this.storage = storage;
        this.stickerStorage = stickerStorage;
        this.authorizedComponent = authorizedComponent;
    }

    public void onPacksChanged(String[] packs) {
        // Iterating off the logic looper could race with the posted additions and removals, so the
        // assertion enforces the confinement.
        Assertions.assertEquals(this.looperProvider.get(), Looper.myLooper());
        for (StickerPackSubscription subscription : this.subscriptions) {
            subscription.checkPacks(packs);
        }
    }

    public Subscription2 observePack(String packId, StickerPackListener listener) {
        ThreadUtils.requireMainThread();
        return this.authorizedComponent.get().observeComponent(new StickerPackSubscription(packId, listener));
    }

    public interface StickerPackListener {
        void onInstalledChanged(boolean installed);

        void onPackLoaded(StickerPacksData.PackData packData);
    }

    private class StickerPackSubscription implements Subscription2, UserComponentScheduler.ComponentObserver {
        private final Handler handler;
        private StickerPackListener listener;
        private final String packId;
        private Subscription2 subscription;

        StickerPackSubscription(String packId, StickerPackListener listener) {
            // The add is posted rather than done here, so an onPacksChanged that runs before the
            // post executes does not reach this subscription.
            this.handler = new Handler(StickerPackObserver.this.looperProvider.get());
            ThreadUtils.requireMainThread();
            this.packId = packId;
            this.listener = listener;
            this.handler.post(() -> StickerPackObserver.this.subscriptions.addListener(StickerPackSubscription.this));
        }

        private void deliverInstalled(boolean installed) {
            ThreadUtils.requireMainThread();
            // The listener is null after close, so results that were posted before closing are
            // dropped instead of delivered.
            if (this.listener != null) {
                this.listener.onInstalledChanged(installed);
            }
        }

        private void deliverPack(StickerPacksData.PackData pack) {
            ThreadUtils.requireMainThread();
            if (this.listener != null) {
                this.listener.onPackLoaded(pack);
            }
        }

        /**
         * Posts exactly one result per call: for packs ["a","b"] and packId "b" it posts true and
         * returns at the match, while no match or an empty array posts false.
         */
        private void checkPacks(String[] packs) {
            Assertions.assertEquals(StickerPackObserver.this.looperProvider.get(), Looper.myLooper());
            for (String pack : packs) {
                if (pack.equals(this.packId)) {
                    StickerPackObserver.this.mainHandler.post(() -> StickerPackSubscription.this.deliverInstalled(true));
                    return;
                }
            }
            StickerPackObserver.this.mainHandler.post(() -> StickerPackSubscription.this.deliverInstalled(false));
        }

        @Override
        public Subscription2 attach(final AuthorizedComponent component) {
            Assertions.assertEquals(StickerPackObserver.this.looperProvider.get(), Looper.myLooper());
            // Both lookups run on the logic looper, and the results are only handed to the main
            // thread through posts.
            StickerPacksData.PackData cached = StickerPackObserver.this.stickerStorage.getPackData(this.packId);
            final boolean installed = StickerPackObserver.this.storage.hasStickerPack(this.packId);
            // The installed state is posted before any pack data, so the main thread sees it
            // first.
            StickerPackObserver.this.mainHandler.post(() -> StickerPackSubscription.this.deliverInstalled(installed));
            if (cached != null) {
                StickerPackObserver.this.mainHandler.post(() -> StickerPackSubscription.this.deliverPack(cached));
            } else {
                // Only this branch sets the subscription field, so when cached data exists attach
                // returns whatever the field already held, null on the first attach.
                this.subscription = component.getStickerPacksSubscriber().subscribe(this.packId, packData -> {
                    StickerPackSubscription.this.deliverPack(packData);
                });
            }
            return this.subscription;
        }

        @Override
        public void close() {
            ThreadUtils.requireMainThread();
            // Clearing the listener at once on the main thread stops deliveries immediately, even
            // though removal from the set happens later on the logic looper.
            this.listener = null;
            this.handler.post(() -> StickerPackObserver.this.subscriptions.removeListener(StickerPackSubscription.this));
        }
    }
}
