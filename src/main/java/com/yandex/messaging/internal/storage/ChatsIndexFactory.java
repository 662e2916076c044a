/*
 * Supplies a ChatOrganizationDaoBase by calling DatabaseModule.provideChatsHistoryDao with the
 * AppDatabase obtained from the provider at get() time. Holding a Provider rather than the
 * database defers resolving it until the first request.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.chats.ChatOrganizationDaoBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatsIndexFactory implements Factory<ChatOrganizationDaoBase> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private ChatsIndexFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Null from the module is turned into a NullPointerException here rather than passed on.
     */
    public static ChatOrganizationDaoBase provideChatsIndex(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideChatsHistoryDao(db));
    }

    public static ChatsIndexFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new ChatsIndexFactory(module, dbProvider);
    }

    @Override
    public ChatOrganizationDaoBase get() {
        return provideChatsIndex(module, dbProvider.get());
    }
}
