/*
 * Builds ChatParticipantsLoader objects for injection from the messaging API, the chat's info
 * source, the cache storage, and the department and group caches. create stores the providers.
 * get() resolves all five on every call and forwards them through newInstance to the constructor,
 * in the same order.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.organization.DepartmentCache;
import app.organization.GroupCache;

import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatNetFactory implements Factory<ChatParticipantsLoader> {
    private final Provider<MessagingApi> netProvider;

    private final Provider<ChatInfoSource> chatProvider;

    private final Provider<MessengerCacheStorage> storageProvider;

    private final Provider<DepartmentCache> departmentCacheProvider;

    private final Provider<GroupCache> groupCacheProvider;

    private ChatNetFactory(Provider<MessagingApi> netProvider, Provider<ChatInfoSource> chatProvider, Provider<MessengerCacheStorage> storageProvider, Provider<DepartmentCache> departmentCacheProvider, Provider<GroupCache> groupCacheProvider) {
        this.netProvider = netProvider;
        this.chatProvider = chatProvider;
        this.storageProvider = storageProvider;
        this.departmentCacheProvider = departmentCacheProvider;
        this.groupCacheProvider = groupCacheProvider;
    }

    @Override
    public ChatParticipantsLoader get() {
        // Nothing is memoized, so two calls produce two loaders, each with freshly resolved
        // dependencies.
        return newInstance(netProvider.get(), chatProvider.get(), storageProvider.get(), departmentCacheProvider.get(), groupCacheProvider.get());
    }

    public static ChatNetFactory create(Provider<MessagingApi> netProvider, Provider<ChatInfoSource> chatProvider, Provider<MessengerCacheStorage> storageProvider, Provider<DepartmentCache> departmentCacheProvider, Provider<GroupCache> groupCacheProvider) {
        return new ChatNetFactory(netProvider, chatProvider, storageProvider, departmentCacheProvider, groupCacheProvider);
    }

    /**
     * A direct constructor call, whose parameter order matches the provider order used in get().
     */
    public static ChatParticipantsLoader newInstance(MessagingApi messagingApi, ChatInfoSource chatInfoSource, MessengerCacheStorage messengerCacheStorage, DepartmentCache departmentCache, GroupCache groupCache) {
        return new ChatParticipantsLoader(messagingApi, chatInfoSource, messengerCacheStorage, departmentCache, groupCache);
    }
}
