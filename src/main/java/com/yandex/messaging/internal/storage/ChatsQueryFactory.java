/*
 * Yields a ChatsDao2 for the dependency graph: get() resolves the AppDatabase and
 * provideChatsQuery forwards it to DatabaseModule.provideChatsSyncDao. Nothing is cached, so
 * repeated get() calls repeat the module call.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.chats.ChatsDao2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatsQueryFactory implements Factory<ChatsDao2> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private ChatsQueryFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Throws NullPointerException via checkNotNullFromProvides when the module hands back null.
     */
    public static ChatsDao2 provideChatsQuery(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideChatsSyncDao(db));
    }

    public static ChatsQueryFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new ChatsQueryFactory(module, dbProvider);
    }

    @Override
    public ChatsDao2 get() {
        return provideChatsQuery(module, dbProvider.get());
    }
}
