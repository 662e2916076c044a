/*
 * Supplies ChatAdminManager instances to Dagger. It takes seven raw providers in create's order:
 * API, database, cache storage, persistent chat, chat event dispatcher, looper, then analytics
 * reporter. Each get() reads every provider when called and hands the values to newInstance, which
 * calls the constructor in that same order. The class caches nothing, so each get() yields a new
 * manager.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.ChatEventDispatcher;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncSessionFactory implements Factory {
    private final Provider analyticsProvider;

    private final Provider appDatabaseProvider;

    private final Provider chatEventDispatcherProvider;

    private final Provider looperProvider;

    private final Provider messagingApiProvider;

    private final Provider messengerCacheStorageProvider;

    private final Provider persistentChatProvider;

    /**
     * The fields are declared alphabetically, not in parameter order, so these assignments are the
     * only mapping. A swapped provider compiles but fails with ClassCastException in get().
     */
    private SyncSessionFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.messagingApiProvider = provider;
        this.appDatabaseProvider = provider2;
        this.messengerCacheStorageProvider = provider3;
        this.persistentChatProvider = provider4;
        this.chatEventDispatcherProvider = provider5;
        this.looperProvider = provider6;
        this.analyticsProvider = provider7;
    }

    public static SyncSessionFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new SyncSessionFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Lets callers that already hold the dependencies build a manager directly, without providers.
     */
    public static ChatAdminManager newInstance(MessagingApi messagingApi, AppDatabase appDatabase, MessengerCacheStorage messengerCacheStorage, PersistentChat persistentChat, ChatEventDispatcher chatEventDispatcher, Looper looper, AppMetricaReporter appMetricaReporter) {
        return new ChatAdminManager(messagingApi, appDatabase, messengerCacheStorage, persistentChat, chatEventDispatcher, looper, appMetricaReporter);
    }

    @Override
    public ChatAdminManager get() {
        // The persistent chat is resolved on every call. Whether managers share one depends on
        // that provider's scope.
        return newInstance((MessagingApi) this.messagingApiProvider.get(), (AppDatabase) this.appDatabaseProvider.get(), (MessengerCacheStorage) this.messengerCacheStorageProvider.get(), (PersistentChat) this.persistentChatProvider.get(), (ChatEventDispatcher) this.chatEventDispatcherProvider.get(), (Looper) this.looperProvider.get(), (AppMetricaReporter) this.analyticsProvider.get());
    }
}
