/*
 * Builds a GlobalResultsAdapter for dependency injection from the Activity, a
 * SearchViewHolderFactory2, a MenuPresenterFactory, a Router, an InviteSharer and a
 * SearchRecentsUseCase. create keeps one provider per collaborator. Each get call reads all six
 * and passes them through newInstance, which hands them unchanged to the adapter constructor and
 * can also be called directly with ready values.
 */
package app.globalsearch;

import android.app.Activity;

import app.chat.search.MenuPresenterFactory;
import app.common.InviteSharer;
import app.di.core.SearchRecentsUseCase;
import app.navigation3.Router;

import com.yandex.messaging.ui.globalsearch.recycler.GlobalResultsAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchHeaderFactory implements Factory<GlobalResultsAdapter> {
    /**
     * The names do not match the contents: stateProvider supplies the SearchViewHolderFactory2,
     * sourceProvider the InviteSharer, repositoryProvider the MenuPresenterFactory,
     * settingsProvider the SearchRecentsUseCase and dispatcherProvider the Router.
     */
    private final Provider<SearchViewHolderFactory2> stateProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<InviteSharer> sourceProvider;
    private final Provider<MenuPresenterFactory> repositoryProvider;
    private final Provider<SearchRecentsUseCase> settingsProvider;
    private final Provider<Router> dispatcherProvider;
    private SearchHeaderFactory(Provider<Activity> provider, Provider<SearchViewHolderFactory2> provider1, Provider<MenuPresenterFactory> provider2, Provider<Router> provider3, Provider<InviteSharer> provider4, Provider<SearchRecentsUseCase> provider5) {
        this.activityProvider = provider;
        this.stateProvider = provider1;
        this.repositoryProvider = provider2;
        this.dispatcherProvider = provider3;
        this.sourceProvider = provider4;
        this.settingsProvider = provider5;
    }
    public static SearchHeaderFactory create(Provider<Activity> provider, Provider<SearchViewHolderFactory2> provider1, Provider<MenuPresenterFactory> provider2, Provider<Router> provider3, Provider<InviteSharer> provider4, Provider<SearchRecentsUseCase> provider5) {
        return new SearchHeaderFactory(provider, provider1, provider2, provider3, provider4, provider5);
    }
    public static GlobalResultsAdapter newInstance(Activity activity, SearchViewHolderFactory2 searchViewHolderFactory, MenuPresenterFactory menuPresenterFactory, Router router, InviteSharer inviteSharer, SearchRecentsUseCase searchRecentsUseCase) {
        return new GlobalResultsAdapter(activity, searchViewHolderFactory, menuPresenterFactory, router, inviteSharer, searchRecentsUseCase);
    }
    @Override
    public GlobalResultsAdapter get() {
        // Arguments follow the constructor's parameter order, not the field declaration order
        // above.
        return newInstance(activityProvider.get(), stateProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), sourceProvider.get(), settingsProvider.get());
    }
}
