/*
 * Creates a ChatEventsDao whenever get() is invoked, resolving the AppDatabase first and then
 * calling DatabaseModule.provideChatsMetaDao through provideChats.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.chats.ChatEventsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatsDbFactory implements Factory<ChatEventsDao> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private ChatsDbFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * The module's result passes through checkNotNullFromProvides, so the returned value is
     * non-null or the call throws NullPointerException.
     */
    public static ChatEventsDao provideChats(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideChatsMetaDao(db));
    }

    public static ChatsDbFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new ChatsDbFactory(module, dbProvider);
    }

    @Override
    public ChatEventsDao get() {
        // The database provider is consulted on every call.
        return provideChats(module, dbProvider.get());
    }
}
