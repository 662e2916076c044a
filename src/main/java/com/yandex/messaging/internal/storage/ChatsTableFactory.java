/*
 * Turns the AppDatabase into a ChatNotificationsDao: get() obtains the database from its provider
 * and provideChatsTable asks DatabaseModule.provideChatsFlagsDao to build the object. The factory
 * holds no result, only the module and the provider.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.chats.ChatNotificationsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatsTableFactory implements Factory<ChatNotificationsDao> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private ChatsTableFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * checkNotNullFromProvides makes a null module result throw NullPointerException at this
     * point.
     */
    public static ChatNotificationsDao provideChatsTable(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideChatsFlagsDao(db));
    }

    public static ChatsTableFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new ChatsTableFactory(module, dbProvider);
    }

    @Override
    public ChatNotificationsDao get() {
        return provideChatsTable(module, dbProvider.get());
    }
}
