/*
 * Supplies ChatSaver instances to Dagger from four raw providers. Each get() reads every provider
 * at call time and builds a new ChatSaver through newInstance, which calls the package-private
 * constructor.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSaverFactory implements Factory {
    private final Provider chatRequestManagerProvider;

    private final Provider looperProvider;

    private final Provider messagingApiProvider;

    private final Provider messengerCacheStorageProvider;

    /**
     * Order matters: cache storage, looper, API, then request manager. A mismatch fails only at
     * the casts in get().
     */
    private ChatSaverFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.messengerCacheStorageProvider = provider;
        this.looperProvider = provider2;
        this.messagingApiProvider = provider3;
        this.chatRequestManagerProvider = provider4;
    }

    public static ChatSaverFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ChatSaverFactory(provider, provider2, provider3, provider4);
    }

    public static ChatSaver newInstance(MessengerCacheStorage messengerCacheStorage, Looper looper, MessagingApi messagingApi, ChatRequestManager chatRequestManager) {
        return new ChatSaver(messengerCacheStorage, looper, messagingApi, chatRequestManager);
    }

    /**
     * The looper comes from whatever looperProvider yields. ChatSaver's thread assertions compare
     * against that looper, so it must be the one its methods run on.
     */
    @Override
    public ChatSaver get() {
        return newInstance((MessengerCacheStorage) this.messengerCacheStorageProvider.get(), (Looper) this.looperProvider.get(), (MessagingApi) this.messagingApiProvider.get(), (ChatRequestManager) this.chatRequestManagerProvider.get());
    }
}
