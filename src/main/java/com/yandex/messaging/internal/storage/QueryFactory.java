/*
 * Creates a ChatChangeTracker from a ChatsDao2, a ChatIndex and a SqliteStatement, each taken from
 * its own provider. The providers are stored unresolved, and every get() call resolves all three
 * and constructs a new tracker, so no tracker is shared between callers of this factory.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.chats.ChatIndex;
import com.yandex.messaging.core.db.chats.ChatsDao2;
import com.yandex.messaging.sqlite.SqliteStatement;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QueryFactory implements Factory<ChatChangeTracker> {
    private final Provider<ChatsDao2> chatsQueryProvider;
    private final Provider<ChatIndex> chatsDaoProvider;
    private final Provider<SqliteStatement> sqliteProvider;

    private QueryFactory(Provider<ChatsDao2> chatsQueryProvider, Provider<ChatIndex> chatsDaoProvider, Provider<SqliteStatement> sqliteProvider) {
        this.chatsQueryProvider = chatsQueryProvider;
        this.chatsDaoProvider = chatsDaoProvider;
        this.sqliteProvider = sqliteProvider;
    }

    public static QueryFactory create(Provider<ChatsDao2> chatsQueryProvider, Provider<ChatIndex> chatsDaoProvider, Provider<SqliteStatement> sqliteProvider) {
        return new QueryFactory(chatsQueryProvider, chatsDaoProvider, sqliteProvider);
    }

    /**
     * Parameters go to the ChatChangeTracker constructor in the same order, so the two chat
     * arguments must not be swapped.
     */
    public static ChatChangeTracker newInstance(ChatsDao2 chatsQuery, ChatIndex chatsDao, SqliteStatement sqlite) {
        return new ChatChangeTracker(chatsQuery, chatsDao, sqlite);
    }

    @Override
    public ChatChangeTracker get() {
        return newInstance(this.chatsQueryProvider.get(), this.chatsDaoProvider.get(), this.sqliteProvider.get());
    }
}
