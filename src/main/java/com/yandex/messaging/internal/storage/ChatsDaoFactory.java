/*
 * Supplies ChatIndex instances by routing the AppDatabase through
 * DatabaseModule.provideChatsDraftDao; it keeps only the module and the database provider and
 * creates nothing until get() runs.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.chats.ChatIndex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatsDaoFactory implements Factory<ChatIndex> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private ChatsDaoFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Static form callable directly with a module and database; fails with NullPointerException if
     * the module returns null.
     */
    public static ChatIndex provideChatsDao(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideChatsDraftDao(db));
    }

    public static ChatsDaoFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new ChatsDaoFactory(module, dbProvider);
    }

    @Override
    public ChatIndex get() {
        return provideChatsDao(module, dbProvider.get());
    }
}
