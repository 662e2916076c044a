/*
 * Builds a HistoryFetcher for Dagger from four providers, which supply the chat info source, a
 * Connection, the coroutine dispatchers and a max-visible-lines provider; every get() resolves all
 * four again and constructs a new fetcher through newInstance.
 */
package app.chat.history;

import app.alice.encoding.Connection;
import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.chat.ChatInfoSource;
import com.yandex.messaging.internal.authorized.chat.MaxVisibleLinesProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory implements Factory<HistoryFetcher> {
    private final Provider<ChatInfoSource> infoProvider;
    /**
     * The field names do not match the types they carry: presenterProvider holds the dispatchers,
     * stateProvider the line limit and storeProvider the Connection.
     */
    private final Provider<CoroutineDispatchers> presenterProvider;
    private final Provider<MaxVisibleLinesProvider> stateProvider;
    private final Provider<Connection> storeProvider;

    /**
     * Parameters arrive in constructor order (ChatInfoSource, Connection, CoroutineDispatchers,
     * MaxVisibleLinesProvider), which is not the order the fields are declared in.
     */
    private ChatPresenterFactory(Provider<ChatInfoSource> provider, Provider<Connection> provider2, Provider<CoroutineDispatchers> provider3, Provider<MaxVisibleLinesProvider> provider4) {
        this.infoProvider = provider;
        this.storeProvider = provider2;
        this.presenterProvider = provider3;
        this.stateProvider = provider4;
    }

    public static ChatPresenterFactory create(Provider<ChatInfoSource> provider, Provider<Connection> provider2, Provider<CoroutineDispatchers> provider3, Provider<MaxVisibleLinesProvider> provider4) {
        return new ChatPresenterFactory(provider, provider2, provider3, provider4);
    }

    public static HistoryFetcher newInstance(ChatInfoSource chatInfoSource, Connection connection, CoroutineDispatchers coroutineDispatchers, MaxVisibleLinesProvider maxVisibleLinesProvider) {
        return new HistoryFetcher(chatInfoSource, connection, coroutineDispatchers, maxVisibleLinesProvider);
    }

    @Override
    public HistoryFetcher get() {
        // Reads the providers back in constructor order, so if a field is swapped here a different
        // dependency is passed into that constructor slot.
        return newInstance(this.infoProvider.get(), this.storeProvider.get(), this.presenterProvider.get(), this.stateProvider.get());
    }
}
