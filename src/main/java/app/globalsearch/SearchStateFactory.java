/*
 * Builds a SuggestionsAdapter whose only dependency is a SearchViewHolderFactory2. create wraps
 * that provider, and each get reads it once and passes the value to newInstance.
 */
package app.globalsearch;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchStateFactory implements Factory<SuggestionsAdapter> {
    /**
     * Whatever its name, this field supplies the SearchViewHolderFactory2.
     */
    private final Provider<SearchViewHolderFactory2> stateProvider;
    private SearchStateFactory(Provider<SearchViewHolderFactory2> provider) {
        this.stateProvider = provider;
    }
    public static SearchStateFactory create(Provider<SearchViewHolderFactory2> provider) {
        return new SearchStateFactory(provider);
    }
    public static SuggestionsAdapter newInstance(SearchViewHolderFactory2 searchViewHolderFactory) {
        return new SuggestionsAdapter(searchViewHolderFactory);
    }
    @Override
    public SuggestionsAdapter get() {
        return newInstance(stateProvider.get());
    }
}
