/*
 * Builds PinnedMessageController instances for Dagger from a Connection, a RepetitiveCallFactory,
 * a ChatInfoSource and the AppDatabase, creating a new controller on each get call.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.core.db.AppDatabase;

import app.alice.encoding.Connection;
import app.alice.encoding.RepetitiveCallFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServerMessageRefSourceFactory implements Factory<PinnedMessageController> {
    private final Provider<RepetitiveCallFactory> callFactoryProvider;
    private final Provider<Connection> connectionProvider;
    private final Provider<AppDatabase> databaseProvider;
    private final Provider<ChatInfoSource> timelineContextProvider;

    /**
     * Stores providers only; none is resolved until get.
     */
    private ServerMessageRefSourceFactory(Provider<Connection> connectionProvider, Provider<RepetitiveCallFactory> callFactoryProvider, Provider<ChatInfoSource> timelineContextProvider, Provider<AppDatabase> databaseProvider) {
        this.connectionProvider = connectionProvider;
        this.callFactoryProvider = callFactoryProvider;
        this.timelineContextProvider = timelineContextProvider;
        this.databaseProvider = databaseProvider;
    }

    public static ServerMessageRefSourceFactory create(Provider<Connection> connectionProvider, Provider<RepetitiveCallFactory> callFactoryProvider, Provider<ChatInfoSource> timelineContextProvider, Provider<AppDatabase> databaseProvider) {
        return new ServerMessageRefSourceFactory(connectionProvider, callFactoryProvider, timelineContextProvider, databaseProvider);
    }

    /**
     * Passes the four dependencies straight to the PinnedMessageController constructor in the
     * order received, for callers that already hold them.
     */
    public static PinnedMessageController newInstance(Connection connection, RepetitiveCallFactory repetitiveCallFactory, ChatInfoSource chatTimelineContext, AppDatabase appDatabase) {
        return new PinnedMessageController(connection, repetitiveCallFactory, chatTimelineContext, appDatabase);
    }

    @Override
    public PinnedMessageController get() {
        // Resolves each provider once per call, in constructor order.
        return newInstance(this.connectionProvider.get(), this.callFactoryProvider.get(), this.timelineContextProvider.get(), this.databaseProvider.get());
    }
}
