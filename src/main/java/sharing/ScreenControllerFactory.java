/*
 * Builds a SearchResultsAdapter from a SearchViewHolderFactory2 and an ExperimentConfig. get pulls
 * both from their providers and hands them to newInstance, producing a new adapter on every call.
 */
package sharing;

import app.globalsearch.SearchViewHolderFactory2;
import dagger.internal.Factory;
import dagger.internal.Provider;
import experiments.ExperimentConfig;

public final class ScreenControllerFactory implements Factory<SearchResultsAdapter> {
    /**
     * The names do not reflect these types: screenProvider supplies the SearchViewHolderFactory2
     * and storeProvider the ExperimentConfig.
     */
    private final Provider<SearchViewHolderFactory2> screenProvider;
    private final Provider<ExperimentConfig> storeProvider;

    private ScreenControllerFactory(Provider<SearchViewHolderFactory2> screenProvider, Provider<ExperimentConfig> storeProvider) {
        this.screenProvider = screenProvider;
        this.storeProvider = storeProvider;
    }

    public static ScreenControllerFactory create(Provider<SearchViewHolderFactory2> screenProvider, Provider<ExperimentConfig> storeProvider) {
        return new ScreenControllerFactory(screenProvider, storeProvider);
    }

    public static SearchResultsAdapter newInstance(SearchViewHolderFactory2 searchViewHolderFactory, ExperimentConfig experimentConfig) {
        return new SearchResultsAdapter(searchViewHolderFactory, experimentConfig);
    }

    @Override
    public SearchResultsAdapter get() {
        // Both providers are read on every call, so each adapter gets whatever config they return
        // at that moment.
        return newInstance(screenProvider.get(), storeProvider.get());
    }
}
