/*
 * Builds a HistoryLoader for Dagger from five providers. Three of them supply the types that
 * StateFactory, SessionFactory and ChatInputFactory in this package construct: MessageRangeLoader,
 * ForwardBatchLoader and MessageCacheWriter. Each get() resolves all five providers again and
 * hands them to newInstance, so the loader's parts are only as shared as their providers make
 * them.
 */
package app.chat.history;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.chat.ChatInfoSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRouterFactory implements Factory<HistoryLoader> {
    /**
     * The field names do not describe their types: chatProvider gives the ForwardBatchLoader,
     * entryProvider the MessageCacheWriter, inputProvider the MessageRangeLoader, infoProvider the
     * dispatchers and sessionProvider the ChatInfoSource.
     */
    private final Provider<ForwardBatchLoader> chatProvider;
    private final Provider<MessageCacheWriter> entryProvider;
    private final Provider<MessageRangeLoader> inputProvider;
    private final Provider<CoroutineDispatchers> infoProvider;
    private final Provider<ChatInfoSource> sessionProvider;

    /**
     * Constructor order is dispatchers, ChatInfoSource, range loader, batch loader, cache writer;
     * newInstance and get() both keep this order.
     */
    private ChatRouterFactory(Provider<CoroutineDispatchers> provider, Provider<ChatInfoSource> provider2, Provider<MessageRangeLoader> provider3, Provider<ForwardBatchLoader> provider4, Provider<MessageCacheWriter> provider5) {
        this.infoProvider = provider;
        this.sessionProvider = provider2;
        this.inputProvider = provider3;
        this.chatProvider = provider4;
        this.entryProvider = provider5;
    }

    public static ChatRouterFactory create(Provider<CoroutineDispatchers> provider, Provider<ChatInfoSource> provider2, Provider<MessageRangeLoader> provider3, Provider<ForwardBatchLoader> provider4, Provider<MessageCacheWriter> provider5) {
        return new ChatRouterFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static HistoryLoader newInstance(CoroutineDispatchers coroutineDispatchers, ChatInfoSource chatInfoSource, MessageRangeLoader messageRangeLoader, ForwardBatchLoader forwardBatchLoader, MessageCacheWriter messageCacheWriter) {
        return new HistoryLoader(coroutineDispatchers, chatInfoSource, messageRangeLoader, forwardBatchLoader, messageCacheWriter);
    }

    @Override
    public HistoryLoader get() {
        // Maps each field to its HistoryLoader constructor slot; for example, infoProvider feeds
        // the first slot because it holds the CoroutineDispatchers.
        return newInstance(this.infoProvider.get(), this.sessionProvider.get(), this.inputProvider.get(), this.chatProvider.get(), this.entryProvider.get());
    }
}
