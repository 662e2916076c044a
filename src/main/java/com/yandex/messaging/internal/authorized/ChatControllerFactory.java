/*
 * Builds ChatMembersController objects from nine raw providers for Dagger. create stores the
 * providers in fixed argument order. Each get() call pulls every dependency from its provider at
 * that moment and hands them to newInstance, which calls the constructor directly. The class
 * caches nothing, so each get() returns a new controller, and any sharing of dependencies depends
 * on how each provider is scoped.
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

public final class ChatControllerFactory implements Factory {
    private final Provider addRemoveUserErrorResolverProvider;

    private final Provider analyticsProvider;

    private final Provider appDatabaseProvider;

    private final Provider chatEventDispatcherProvider;

    private final Provider chatInfoRefresherProvider;

    private final Provider looperProvider;

    private final Provider messagingApiProvider;

    private final Provider messengerCacheStorageProvider;

    private final Provider persistentChatProvider;

    /**
     * Arguments are positional: provider goes to the event dispatcher, provider2 to the error
     * resolver, provider3 to the database, provider4 to the cache storage, provider5 to the
     * looper, provider6 to the API, provider7 to the persistent chat, provider8 to the info
     * refresher and provider9 to the reporter. Swapping two providers still compiles, because the
     * fields are raw types. The mistake only shows up as a ClassCastException in get().
     */
    private ChatControllerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        this.chatEventDispatcherProvider = provider;
        this.addRemoveUserErrorResolverProvider = provider2;
        this.appDatabaseProvider = provider3;
        this.messengerCacheStorageProvider = provider4;
        this.looperProvider = provider5;
        this.messagingApiProvider = provider6;
        this.persistentChatProvider = provider7;
        this.chatInfoRefresherProvider = provider8;
        this.analyticsProvider = provider9;
    }

    public static ChatControllerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        return new ChatControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Skips the providers entirely and passes already-built dependencies to the constructor in the
     * same order. Callers that have the objects in hand use this to build a controller without a
     * factory.
     */
    public static ChatMembersController newInstance(ChatEventDispatcher chatEventDispatcher, AddRemoveUserErrorResolver addRemoveUserErrorResolver, AppDatabase appDatabase, MessengerCacheStorage messengerCacheStorage, Looper looper, MessagingApi messagingApi, PersistentChat persistentChat, ChatInfoRefresher chatInfoRefresher, AppMetricaReporter appMetricaReporter) {
        return new ChatMembersController(chatEventDispatcher, addRemoveUserErrorResolver, appDatabase, messengerCacheStorage, looper, messagingApi, persistentChat, chatInfoRefresher, appMetricaReporter);
    }

    @Override
    public ChatMembersController get() {
        // Each cast matches the argument order of newInstance. The analyticsProvider field is the
        // one that must yield the AppMetricaReporter.
        return newInstance((ChatEventDispatcher) this.chatEventDispatcherProvider.get(), (AddRemoveUserErrorResolver) this.addRemoveUserErrorResolverProvider.get(), (AppDatabase) this.appDatabaseProvider.get(), (MessengerCacheStorage) this.messengerCacheStorageProvider.get(), (Looper) this.looperProvider.get(), (MessagingApi) this.messagingApiProvider.get(), (PersistentChat) this.persistentChatProvider.get(), (ChatInfoRefresher) this.chatInfoRefresherProvider.get(), (AppMetricaReporter) this.analyticsProvider.get());
    }
}
