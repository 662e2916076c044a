/*
 * Builds ChatUpdatesProvider instances for the dependency graph. It takes the same inputs as
 * ChatDraftStoreFactory (a Context, the chat's PersistentChat, the app database, a ChatsRepository
 * and a UserNameResolver) plus a StorageChangeNotifier, which is passed fourth. create() captures
 * one Provider per input. get() resolves all six on each call and forwards them through
 * newInstance() to the ChatUpdatesProvider constructor, so every get() returns a new object unless
 * the graph caches it.
 */
package com.yandex.messaging.internal.authorized.chat;

import android.content.Context;

import app.chat.requests.ChatsRepository;
import app.di.factory.UserNameResolver;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.PersistentChat;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatNotifierFactory implements Factory<ChatUpdatesProvider> {
    private final Provider<Context> contextProvider;

    private final Provider<PersistentChat> persistentChatProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    /**
     * The one input this factory has beyond ChatDraftStoreFactory.
     */
    private final Provider<StorageChangeNotifier> storageNotifierProvider;

    private final Provider<ChatsRepository> chatsRepositoryProvider;

    private final Provider<UserNameResolver> userNameResolverProvider;

    /**
     * Only reachable through create(); storing providers rather than values defers resolving each
     * dependency until get().
     */
    private ChatNotifierFactory(
            Provider<Context> contextProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<AppDatabase> appDatabaseProvider,
            Provider<StorageChangeNotifier> storageNotifierProvider,
            Provider<ChatsRepository> chatsRepositoryProvider,
            Provider<UserNameResolver> userNameResolverProvider) {

        this.contextProvider = contextProvider;
        this.persistentChatProvider = persistentChatProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.storageNotifierProvider = storageNotifierProvider;
        this.chatsRepositoryProvider = chatsRepositoryProvider;
        this.userNameResolverProvider = userNameResolverProvider;
    }

    @Override
    public ChatUpdatesProvider get() {
        // Java evaluates arguments left to right, so the Context provider is resolved first and
        // the UserNameResolver provider last.
        return newInstance(
                contextProvider.get(),
                persistentChatProvider.get(),
                appDatabaseProvider.get(),
                storageNotifierProvider.get(),
                chatsRepositoryProvider.get(),
                userNameResolverProvider.get());
    }

    /**
     * Static entry for obtaining the factory; it only wraps the six providers.
     */
    public static ChatNotifierFactory create(
            Provider<Context> contextProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<AppDatabase> appDatabaseProvider,
            Provider<StorageChangeNotifier> storageNotifierProvider,
            Provider<ChatsRepository> chatsRepositoryProvider,
            Provider<UserNameResolver> userNameResolverProvider) {
        return new ChatNotifierFactory(
                contextProvider,
                persistentChatProvider,
                appDatabaseProvider,
                storageNotifierProvider,
                chatsRepositoryProvider,
                userNameResolverProvider);
    }

    /**
     * Direct construction path that get() also uses; storageNotifier sits between appDatabase and
     * chatsRepository, as the ChatUpdatesProvider constructor expects.
     */
    public static ChatUpdatesProvider newInstance(
            Context context,
            PersistentChat chatStorage,
            AppDatabase appDatabase,
            StorageChangeNotifier storageNotifier,
            ChatsRepository chatsRepository,
            UserNameResolver userNameResolver) {
        return new ChatUpdatesProvider(
                context,
                chatStorage,
                appDatabase,
                storageNotifier,
                chatsRepository,
                userNameResolver);
    }
}
