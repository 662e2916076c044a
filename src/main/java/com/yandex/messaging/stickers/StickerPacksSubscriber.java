/*
 * Lets callers watch one sticker pack: subscribe starts a request on the messenger_logic looper,
 * and the delivered pack is saved to StickerPacksRepository on that looper, then passed to the
 * listener on the main looper. Closing the returned subscription clears the listener at once and
 * cancels the request on the worker looper, so the request field is only touched from that looper.
 */
package com.yandex.messaging.stickers;

import android.os.Handler;
import android.os.Looper;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.core.net.entities.StickerPacksData;
import com.yandex.messaging.internal.net.MessagingApi;

import javax.inject.Inject;
import javax.inject.Named;

import subscriptions.Subscription2;
import asserts.Assertions;

public class StickerPacksSubscriber {

    public interface PackListener {
        void onPackLoaded(StickerPacksData.PackData pack);
    }

    private final Looper looper;
    private final StickerPacksRepository cache;
    private final MessagingApi network;

    @Inject
    StickerPacksSubscriber(@Named("messenger_logic") Looper looper,
                           StickerPacksRepository cache,
                           MessagingApi network) {
        this.looper = looper;
        this.cache = cache;
        this.network = network;
    }

    public Subscription2 subscribe(String packId, PackListener listener) {
        return new StickerPackSubscription(packId, listener);
    }

    private class StickerPackSubscription implements Subscription2 {
        private final String packId;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Handler workerHandler = new Handler(looper);
        private PackListener listener;
        private Cancellable request;

        StickerPackSubscription(String packId, PackListener listener) {
            this.packId = packId;
            this.listener = listener;
            // Only the first element is delivered, since the request names a single pack id.
            MessagingApi.ResultCallback<StickerPacksData.PackData[]> callback = packs -> deliver(packs[0]);
            workerHandler.post(() -> request = network.getStickerPacks(callback, packId));
        }

        private void deliver(StickerPacksData.PackData pack) {
            // deliver must run on the messenger_logic looper; the assertion checks that the
            // network callback was invoked there.
            Assertions.assertEquals(looper, Looper.myLooper());
            cache.savePacks(new StickerPacksData.PackData[]{ pack });
            mainHandler.post(() -> {
                // Null once close has run, so a pack arriving after close is still saved to the
                // cache but not reported.
                if (listener != null) {
                    listener.onPackLoaded(pack);
                }
            });
        }

        @Override
        public void close() {
            workerHandler.post(() -> {
               if (request != null) {
                   request.cancel();
                   request = null;
               }
            });
            listener = null;
        }
    }
}
