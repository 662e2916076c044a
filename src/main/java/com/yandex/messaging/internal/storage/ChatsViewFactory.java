/*
 * Supplies a ChatMetadataDao; the work is done by DatabaseModule.provideChatLinksDao, fed with the
 * AppDatabase that get() pulls from its provider.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.chats.ChatMetadataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatsViewFactory implements Factory<ChatMetadataDao> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private ChatsViewFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Static helper shared by get() and any direct caller; it guarantees a non-null result by
     * throwing NullPointerException when the module returns null.
     */
    public static ChatMetadataDao provideChatsView(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideChatLinksDao(db));
    }

    public static ChatsViewFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new ChatsViewFactory(module, dbProvider);
    }

    @Override
    public ChatMetadataDao get() {
        // No memoisation: each call rebuilds.
        return provideChatsView(module, dbProvider.get());
    }
}
