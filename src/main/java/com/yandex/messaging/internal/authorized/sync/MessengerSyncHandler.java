/*
 * Holds the Looper qualified as messenger_logic, a ChatProfileAction, the cache storage and a Lazy
 * SyncController, all supplied through the @Inject constructor; the SyncController is resolved
 * only when its Lazy is first read.
 */
package com.yandex.messaging.internal.authorized.sync;

import android.os.Looper;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

public class MessengerSyncHandler {
    private final Looper looper;
    private final ChatProfileAction chatProfileAction;
    private final MessengerCacheStorage storage;
    private final Lazy<SyncController> syncController;

    /**
     * Package-private, so outside this package instances come through Dagger or
     * MessengerSyncHandlerFactory.
     */
    @Inject
    MessengerSyncHandler(@Named("messenger_logic") Looper looper,
                         ChatProfileAction chatProfileAction,
                         MessengerCacheStorage storage,
                         Lazy<SyncController> syncController) {
        this.looper = looper;
        this.chatProfileAction = chatProfileAction;
        this.storage = storage;
        this.syncController = syncController;
    }
}
