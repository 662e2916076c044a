/*
 * Builds a MessageRangeLoader for Dagger around the HistoryFetcher from its one provider, creating
 * a new loader on every get().
 */
package app.chat.history;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StateFactory implements Factory<MessageRangeLoader> {
    private final Provider<HistoryFetcher> fetcherProvider;

    private StateFactory(Provider<HistoryFetcher> provider) {
        this.fetcherProvider = provider;
    }

    public static StateFactory create(Provider<HistoryFetcher> provider) {
        return new StateFactory(provider);
    }

    public static MessageRangeLoader newInstance(HistoryFetcher historyFetcher) {
        return new MessageRangeLoader(historyFetcher);
    }

    @Override
    public MessageRangeLoader get() {
        return newInstance(this.fetcherProvider.get());
    }
}
