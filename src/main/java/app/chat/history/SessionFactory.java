/*
 * Builds a ForwardBatchLoader for Dagger by wrapping whatever HistoryFetcher its one provider
 * returns; every get() creates a new loader.
 */
package app.chat.history;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionFactory implements Factory<ForwardBatchLoader> {
    private final Provider<HistoryFetcher> fetcherProvider;

    private SessionFactory(Provider<HistoryFetcher> provider) {
        this.fetcherProvider = provider;
    }

    public static SessionFactory create(Provider<HistoryFetcher> provider) {
        return new SessionFactory(provider);
    }

    public static ForwardBatchLoader newInstance(HistoryFetcher historyFetcher) {
        return new ForwardBatchLoader(historyFetcher);
    }

    @Override
    public ForwardBatchLoader get() {
        return newInstance(this.fetcherProvider.get());
    }
}
