/*
 * Builds a GlobalSearchRecentAdapter for dependency injection from seven collaborators: a Context,
 * a SearchViewHolderFactory2, a MenuPresenterFactory, a Router, an InviteSharer, a
 * SearchRecentsUseCase and a RecentsDelayUseCase. create stores one provider for each, and every
 * get call reads all seven. newInstance passes them unchanged to the adapter constructor and can
 * be called directly with ready values.
 */
package app.globalsearch;

import android.content.Context;

import app.chat.search.MenuPresenterFactory;
import app.common.InviteSharer;
import app.di.core.RecentsDelayUseCase;
import app.di.core.SearchRecentsUseCase;
import app.navigation3.Router;

import com.yandex.messaging.ui.globalsearch.recycler.GlobalSearchRecentAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchViewHolderFactory implements Factory<GlobalSearchRecentAdapter> {
    /**
     * Field names do not describe their contents: stateProvider holds the
     * SearchViewHolderFactory2, sourceProvider the InviteSharer, repositoryProvider the
     * MenuPresenterFactory, settingsProvider the SearchRecentsUseCase, dispatcherProvider the
     * Router and extraProvider the RecentsDelayUseCase.
     */
    private final Provider<SearchViewHolderFactory2> stateProvider;
    /**
     * Takes a plain Context where the other adapter factories in this package take an Activity.
     */
    private final Provider<Context> contextProvider;
    private final Provider<InviteSharer> sourceProvider;
    private final Provider<MenuPresenterFactory> repositoryProvider;
    private final Provider<SearchRecentsUseCase> settingsProvider;
    private final Provider<Router> dispatcherProvider;
    private final Provider<RecentsDelayUseCase> extraProvider;
    private SearchViewHolderFactory(Provider<Context> provider, Provider<SearchViewHolderFactory2> provider1, Provider<MenuPresenterFactory> provider2, Provider<Router> provider3, Provider<InviteSharer> provider4, Provider<SearchRecentsUseCase> provider5, Provider<RecentsDelayUseCase> provider6) {
        this.contextProvider = provider;
        this.stateProvider = provider1;
        this.repositoryProvider = provider2;
        this.dispatcherProvider = provider3;
        this.sourceProvider = provider4;
        this.settingsProvider = provider5;
        this.extraProvider = provider6;
    }
    public static SearchViewHolderFactory create(Provider<Context> provider, Provider<SearchViewHolderFactory2> provider1, Provider<MenuPresenterFactory> provider2, Provider<Router> provider3, Provider<InviteSharer> provider4, Provider<SearchRecentsUseCase> provider5, Provider<RecentsDelayUseCase> provider6) {
        return new SearchViewHolderFactory(provider, provider1, provider2, provider3, provider4, provider5, provider6);
    }
    public static GlobalSearchRecentAdapter newInstance(Context context, SearchViewHolderFactory2 searchViewHolderFactory, MenuPresenterFactory menuPresenterFactory, Router router, InviteSharer inviteSharer, SearchRecentsUseCase searchRecentsUseCase, RecentsDelayUseCase recentsDelayUseCase) {
        return new GlobalSearchRecentAdapter(context, searchViewHolderFactory, menuPresenterFactory, router, inviteSharer, searchRecentsUseCase, recentsDelayUseCase);
    }
    @Override
    public GlobalSearchRecentAdapter get() {
        // Providers are read in the constructor's parameter order, which differs from the field
        // declaration order.
        return newInstance(contextProvider.get(), stateProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), sourceProvider.get(), settingsProvider.get(), extraProvider.get());
    }
}
