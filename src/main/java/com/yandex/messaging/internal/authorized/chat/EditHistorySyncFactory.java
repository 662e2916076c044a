/*
 * Supplies EditHistorySync instances for Dagger from six providers, building a new object on every
 * get call. create stores the providers, get resolves all but the message store at once and passes
 * them to newInstance, which calls the constructor in the same parameter order.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.timeline.di.MessageBuilder;
import app.alice.encoding.Connection;

import android.os.Looper;

import com.yandex.messaging.core.db.AppDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditHistorySyncFactory implements Factory<EditHistorySync> {
    private final Provider<ChatInfoSource> chatInfoProvider;
    private final Provider<AppDatabase> databaseProvider;
    private final Provider<Looper> looperProvider;
    private final Provider<MessageBuilder> messageFactoryProvider;
    private final Provider<ChatMessages> messageSinkProvider;
    private final Provider<Connection> requestFactoryProvider;

    private EditHistorySyncFactory(Provider<ChatInfoSource> chatInfoProvider, Provider<Looper> looperProvider, Provider<AppDatabase> databaseProvider, Provider<ChatMessages> messageSinkProvider, Provider<Connection> requestFactoryProvider, Provider<MessageBuilder> messageFactoryProvider) {
        this.chatInfoProvider = chatInfoProvider;
        this.looperProvider = looperProvider;
        this.databaseProvider = databaseProvider;
        this.messageSinkProvider = messageSinkProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.messageFactoryProvider = messageFactoryProvider;
    }

    public static EditHistorySyncFactory create(Provider<ChatInfoSource> chatInfoProvider, Provider<Looper> looperProvider, Provider<AppDatabase> databaseProvider, Provider<ChatMessages> messageSinkProvider, Provider<Connection> requestFactoryProvider, Provider<MessageBuilder> messageFactoryProvider) {
        return new EditHistorySyncFactory(chatInfoProvider, looperProvider, databaseProvider, messageSinkProvider, requestFactoryProvider, messageFactoryProvider);
    }

    /**
     * Takes an already-built Lazy, so the caller decides how the message store is resolved.
     */
    public static EditHistorySync newInstance(ChatInfoSource chatTimelineContext, Looper looper, AppDatabase appDatabase, Lazy<ChatMessages> lazy, Connection connection, MessageBuilder messageBuilder) {
        return new EditHistorySync(chatTimelineContext, looper, appDatabase, lazy, connection, messageBuilder);
    }

    @Override
    public EditHistorySync get() {
        // The ChatMessages provider is wrapped with DoubleCheck.lazy instead of being resolved, so
        // the store is obtained only on the first Lazy.get inside EditHistorySync and reused after
        // that. Whatever looper this provider returns is the one every EditHistorySync call except
        // saveTimestamp must run on.
        return newInstance(this.chatInfoProvider.get(), this.looperProvider.get(), this.databaseProvider.get(), DoubleCheck.lazy(this.messageSinkProvider), this.requestFactoryProvider.get(), this.messageFactoryProvider.get());
    }
}
