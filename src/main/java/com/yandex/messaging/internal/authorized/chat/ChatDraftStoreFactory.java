/*
 * Builds ChatInfoProvider instances for the dependency graph from a Context, the chat's
 * PersistentChat, the app database, a ChatsRepository and a UserNameResolver. create() stores one
 * Provider per dependency. get() resolves every provider and hands the values, in constructor
 * order, to newInstance(), which calls the ChatInfoProvider constructor. The factory keeps no
 * result, so whether one ChatInfoProvider is reused depends only on how the graph scopes it.
 */
package com.yandex.messaging.internal.authorized.chat;

import android.content.Context;

import app.chat.requests.ChatsRepository;
import app.di.factory.UserNameResolver;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatDraftStoreFactory implements Factory<ChatInfoProvider> {
    private final Provider<Context> contextProvider;

    private final Provider<PersistentChat> persistentChatProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<ChatsRepository> chatsRepositoryProvider;

    private final Provider<UserNameResolver> userNameResolverProvider;

    /**
     * Private so callers go through create(); the five providers are held unresolved until get().
     */
    private ChatDraftStoreFactory(
            Provider<Context> contextProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<AppDatabase> appDatabaseProvider,
            Provider<ChatsRepository> chatsRepositoryProvider,
            Provider<UserNameResolver> userNameResolverProvider) {

        this.contextProvider = contextProvider;
        this.persistentChatProvider = persistentChatProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.chatsRepositoryProvider = chatsRepositoryProvider;
        this.userNameResolverProvider = userNameResolverProvider;
    }

    @Override
    public ChatInfoProvider get() {
        // Every call resolves all five providers again and constructs a new ChatInfoProvider.
        return newInstance(
                contextProvider.get(),
                persistentChatProvider.get(),
                appDatabaseProvider.get(),
                chatsRepositoryProvider.get(),
                userNameResolverProvider.get());
    }

    public static ChatDraftStoreFactory create(
            Provider<Context> contextProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<AppDatabase> appDatabaseProvider,
            Provider<ChatsRepository> chatsRepositoryProvider,
            Provider<UserNameResolver> userNameResolverProvider) {
        return new ChatDraftStoreFactory(
                contextProvider,
                persistentChatProvider,
                appDatabaseProvider,
                chatsRepositoryProvider,
                userNameResolverProvider);
    }

    /**
     * Builds a ChatInfoProvider straight from resolved values, with no providers involved; the
     * PersistentChat goes in as the constructor's chatStorage argument.
     */
    public static ChatInfoProvider newInstance(
            Context context,
            PersistentChat chatStorage,
            AppDatabase appDatabase,
            ChatsRepository chatsRepository,
            UserNameResolver userNameResolver) {
        return new ChatInfoProvider(
                context, chatStorage, appDatabase, chatsRepository, userNameResolver);
    }
}
