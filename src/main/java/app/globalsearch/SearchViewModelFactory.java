/*
 * Assembles a SearchResultsController from six adapters: local, global and message results,
 * suggestions, recents and invite groups. create stores one provider per adapter, and each get
 * reads all six and passes them to newInstance, which forwards them to the controller constructor.
 * The adapter types match those built by SearchItemFactory, SearchHeaderFactory,
 * SearchFooterFactory, SearchStateFactory, SearchViewHolderFactory and SearchSectionFactory.
 */
package app.globalsearch;

import com.yandex.messaging.ui.globalsearch.recycler.GlobalResultsAdapter;
import com.yandex.messaging.ui.globalsearch.recycler.GlobalSearchRecentAdapter;
import com.yandex.messaging.ui.globalsearch.recycler.InviteGroupAdapter;
import com.yandex.messaging.ui.globalsearch.recycler.LocalResultsAdapter;
import com.yandex.messaging.ui.globalsearch.recycler.MessageResultsAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchViewModelFactory implements Factory<SearchResultsController> {
    /**
     * Field names do not name their adapters: headerProvider holds GlobalResultsAdapter,
     * footerProvider MessageResultsAdapter, itemProvider LocalResultsAdapter, sectionProvider
     * GlobalSearchRecentAdapter, stateProvider SuggestionsAdapter and itemDecorationProvider
     * InviteGroupAdapter.
     */
    private final Provider<GlobalResultsAdapter> headerProvider;
    private final Provider<MessageResultsAdapter> footerProvider;
    private final Provider<LocalResultsAdapter> itemProvider;
    private final Provider<GlobalSearchRecentAdapter> sectionProvider;
    private final Provider<SuggestionsAdapter> stateProvider;
    private final Provider<InviteGroupAdapter> itemDecorationProvider;
    private SearchViewModelFactory(Provider<LocalResultsAdapter> provider, Provider<GlobalResultsAdapter> provider1, Provider<MessageResultsAdapter> provider2, Provider<SuggestionsAdapter> provider3, Provider<GlobalSearchRecentAdapter> provider4, Provider<InviteGroupAdapter> provider5) {
        this.itemProvider = provider;
        this.headerProvider = provider1;
        this.footerProvider = provider2;
        this.stateProvider = provider3;
        this.sectionProvider = provider4;
        this.itemDecorationProvider = provider5;
    }
    public static SearchViewModelFactory create(Provider<LocalResultsAdapter> provider, Provider<GlobalResultsAdapter> provider1, Provider<MessageResultsAdapter> provider2, Provider<SuggestionsAdapter> provider3, Provider<GlobalSearchRecentAdapter> provider4, Provider<InviteGroupAdapter> provider5) {
        return new SearchViewModelFactory(provider, provider1, provider2, provider3, provider4, provider5);
    }
    public static SearchResultsController newInstance(LocalResultsAdapter localResultsAdapter, GlobalResultsAdapter globalResultsAdapter, MessageResultsAdapter messageResultsAdapter, SuggestionsAdapter suggestionsAdapter, GlobalSearchRecentAdapter globalSearchRecentAdapter, InviteGroupAdapter inviteGroupAdapter) {
        return new SearchResultsController(localResultsAdapter, globalResultsAdapter, messageResultsAdapter, suggestionsAdapter, globalSearchRecentAdapter, inviteGroupAdapter);
    }
    @Override
    public SearchResultsController get() {
        // Adapters are read in constructor order, local results first and invite groups last, not
        // in field declaration order.
        return newInstance(itemProvider.get(), headerProvider.get(), footerProvider.get(), stateProvider.get(), sectionProvider.get(), itemDecorationProvider.get());
    }
}
