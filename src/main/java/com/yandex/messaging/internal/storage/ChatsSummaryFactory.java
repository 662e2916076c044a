/*
 * Provides a ChatsDao by passing the provider's AppDatabase and the stored DatabaseModule to
 * provideChatsSummary, which calls the module's provideChatsUnreadDao.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.chats.ChatsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatsSummaryFactory implements Factory<ChatsDao> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private ChatsSummaryFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Usable without a factory instance; a null from the module surfaces as NullPointerException,
     * so the result is never null.
     */
    public static ChatsDao provideChatsSummary(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideChatsUnreadDao(db));
    }

    public static ChatsSummaryFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new ChatsSummaryFactory(module, dbProvider);
    }

    @Override
    public ChatsDao get() {
        // Resolves the database anew on each call.
        return provideChatsSummary(module, dbProvider.get());
    }
}
