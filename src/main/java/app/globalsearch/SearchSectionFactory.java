/*
 * Builds an InviteGroupAdapter for dependency injection from five collaborators: the Activity, a
 * SearchViewHolderFactory2, a MenuPresenterFactory, a Router and an InviteSharer. Unlike the
 * result-adapter factories beside it, it takes no SearchRecentsUseCase. create keeps one provider
 * per collaborator, and each get reads all five and hands them to newInstance, which calls the
 * constructor.
 */
package app.globalsearch;

import android.app.Activity;

import app.chat.search.MenuPresenterFactory;
import app.common.InviteSharer;
import app.navigation3.Router;

import com.yandex.messaging.ui.globalsearch.recycler.InviteGroupAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchSectionFactory implements Factory<InviteGroupAdapter> {
    /**
     * Names aside, stateProvider supplies the SearchViewHolderFactory2, sourceProvider the
     * InviteSharer, repositoryProvider the MenuPresenterFactory and dispatcherProvider the Router.
     */
    private final Provider<SearchViewHolderFactory2> stateProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<InviteSharer> sourceProvider;
    private final Provider<MenuPresenterFactory> repositoryProvider;
    private final Provider<Router> dispatcherProvider;
    private SearchSectionFactory(Provider<Activity> provider, Provider<SearchViewHolderFactory2> provider1, Provider<MenuPresenterFactory> provider2, Provider<Router> provider3, Provider<InviteSharer> provider4) {
        this.activityProvider = provider;
        this.stateProvider = provider1;
        this.repositoryProvider = provider2;
        this.dispatcherProvider = provider3;
        this.sourceProvider = provider4;
    }
    public static SearchSectionFactory create(Provider<Activity> provider, Provider<SearchViewHolderFactory2> provider1, Provider<MenuPresenterFactory> provider2, Provider<Router> provider3, Provider<InviteSharer> provider4) {
        return new SearchSectionFactory(provider, provider1, provider2, provider3, provider4);
    }
    public static InviteGroupAdapter newInstance(Activity activity, SearchViewHolderFactory2 searchViewHolderFactory, MenuPresenterFactory menuPresenterFactory, Router router, InviteSharer inviteSharer) {
        return new InviteGroupAdapter(activity, searchViewHolderFactory, menuPresenterFactory, router, inviteSharer);
    }
    @Override
    public InviteGroupAdapter get() {
        // Values are read in the constructor's parameter order, not the field declaration order.
        return newInstance(activityProvider.get(), stateProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), sourceProvider.get());
    }
}
