/*
 * Supplies ChatSpamFlowProvider objects for injection. create captures five providers. Each get()
 * resolves every one of them eagerly and hands them, in constructor order, to newInstance, which
 * makes the only constructor call. Nothing is wrapped in Lazy, so all five dependencies are
 * obtained whenever a flow provider is built.
 */
package com.yandex.messaging.internal.authorized.chat;

import android.os.Looper;

import app.storage.factory.ChatCacheEvictionPolicy;

import com.yandex.messaging.internal.storage.PersistentChat;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ChatSpamFlowProvider bound to one Looper, change notifier, eviction policy, persistent chat and
 * updates provider.
 */
public final class ChatSyncerFactory implements Factory<ChatSpamFlowProvider> {
    private final Provider<Looper> looperProvider;

    private final Provider<StorageChangeNotifier> changeNotifierProvider;

    private final Provider<ChatCacheEvictionPolicy> evictionPolicyProvider;

    /**
     * Yields the chat's PersistentChat, the fourth constructor argument.
     */
    private final Provider<PersistentChat> storageProvider;

    /**
     * Supplies the ChatUpdatesProvider passed last to the constructor.
     */
    private final Provider<ChatUpdatesProvider> chatUpdatesProvider;

    private ChatSyncerFactory(Provider<Looper> looperProvider, Provider<StorageChangeNotifier> changeNotifierProvider, Provider<ChatCacheEvictionPolicy> evictionPolicyProvider, Provider<PersistentChat> storageProvider, Provider<ChatUpdatesProvider> chatUpdatesProvider) {
        this.looperProvider = looperProvider;
        this.changeNotifierProvider = changeNotifierProvider;
        this.evictionPolicyProvider = evictionPolicyProvider;
        this.storageProvider = storageProvider;
        this.chatUpdatesProvider = chatUpdatesProvider;
    }

    @Override
    public ChatSpamFlowProvider get() {
        // Creates a fresh ChatSpamFlowProvider per call, so any sharing comes from the providers.
        return newInstance(looperProvider.get(), changeNotifierProvider.get(), evictionPolicyProvider.get(), storageProvider.get(), chatUpdatesProvider.get());
    }

    public static ChatSyncerFactory create(Provider<Looper> looperProvider, Provider<StorageChangeNotifier> changeNotifierProvider, Provider<ChatCacheEvictionPolicy> evictionPolicyProvider, Provider<PersistentChat> storageProvider, Provider<ChatUpdatesProvider> chatUpdatesProvider) {
        return new ChatSyncerFactory(looperProvider, changeNotifierProvider, evictionPolicyProvider, storageProvider, chatUpdatesProvider);
    }

    /**
     * A static entry point for building the flow provider from objects already in hand.
     */
    public static ChatSpamFlowProvider newInstance(Looper looper, StorageChangeNotifier storageChangeNotifier, ChatCacheEvictionPolicy chatCacheEvictionPolicy, PersistentChat persistentChat, ChatUpdatesProvider chatUpdatesProvider) {
        return new ChatSpamFlowProvider(looper, storageChangeNotifier, chatCacheEvictionPolicy, persistentChat, chatUpdatesProvider);
    }
}
