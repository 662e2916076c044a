/*
 * Dagger factory that assembles a ReaderViewModel from five providers: a reporter, a Connection, a
 * ChatInfoSource, a CallPhoneDirectiveHandler and a PendingReactionsStore. get() pulls one value
 * from each provider in that order and hands them to newInstance, which returns a new view model
 * on every call. The PendingReactionsStore argument is the type that LooperHandlerFactory builds
 * from a Looper.
 */
package app.factory.chat;

import app.alice.encoding.Connection;
import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.chat.ChatInfoSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory implements Factory {
    private final Provider reporterProvider;
    private final Provider connectionProvider;
    private final Provider chatInfoSourceProvider;
    private final Provider directiveHandlerProvider;
    private final Provider reactionsStoreProvider;

    private ChatPresenterFactory(Provider reporterProvider, Provider connectionProvider, Provider chatInfoSourceProvider, Provider directiveHandlerProvider, Provider reactionsStoreProvider) {
        this.reporterProvider = reporterProvider;
        this.connectionProvider = connectionProvider;
        this.chatInfoSourceProvider = chatInfoSourceProvider;
        this.directiveHandlerProvider = directiveHandlerProvider;
        this.reactionsStoreProvider = reactionsStoreProvider;
    }
    
    public static ChatPresenterFactory create(Provider reporterProvider, Provider connectionProvider, Provider chatInfoSourceProvider, Provider directiveHandlerProvider, Provider reactionsStoreProvider) { return new ChatPresenterFactory(reporterProvider, connectionProvider, chatInfoSourceProvider, directiveHandlerProvider, reactionsStoreProvider); }
    
    /**
     * Parameter order must match the provider order used in get(). Because the providers are raw,
     * swapping two of them is not caught at compile time and shows up only at runtime as a
     * ClassCastException.
     */
    public static ReaderViewModel newInstance(AppMetricaReporter reporter, Connection connection, ChatInfoSource chatInfoSource, CallPhoneDirectiveHandler directiveHandler, PendingReactionsStore reactionsStore) { return new ReaderViewModel(reporter, connection, chatInfoSource, directiveHandler, reactionsStore); }
    
    @Override
    public ReaderViewModel get() { return newInstance((AppMetricaReporter)this.reporterProvider.get(), (Connection)this.connectionProvider.get(), (ChatInfoSource)this.chatInfoSourceProvider.get(), (CallPhoneDirectiveHandler)this.directiveHandlerProvider.get(), (PendingReactionsStore)this.reactionsStoreProvider.get()); }
}
