/*
 * Builds a MessageResultsAdapter for dependency injection from six collaborators: the Activity, a
 * SearchViewHolderFactory2, a MenuPresenterFactory, a Router, an InviteSharer and a
 * SearchRecentsUseCase. create stores one provider for each, and every get call reads all six.
 * They go to newInstance, which forwards them unchanged to the adapter constructor.
 */
package app.globalsearch;

import android.app.Activity;

import app.chat.search.MenuPresenterFactory;
import app.common.InviteSharer;
import app.di.core.SearchRecentsUseCase;
import app.navigation3.Router;

import com.yandex.messaging.ui.globalsearch.recycler.MessageResultsAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchFooterFactory implements Factory<MessageResultsAdapter> {
    /**
     * Field names do not describe their contents: stateProvider holds the
     * SearchViewHolderFactory2, sourceProvider the InviteSharer, repositoryProvider the
     * MenuPresenterFactory, settingsProvider the SearchRecentsUseCase and dispatcherProvider the
     * Router.
     */
    private final Provider<SearchViewHolderFactory2> stateProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<InviteSharer> sourceProvider;
    private final Provider<MenuPresenterFactory> repositoryProvider;
    private final Provider<SearchRecentsUseCase> settingsProvider;
    private final Provider<Router> dispatcherProvider;
    private SearchFooterFactory(Provider<Activity> provider, Provider<SearchViewHolderFactory2> provider1, Provider<MenuPresenterFactory> provider2, Provider<Router> provider3, Provider<InviteSharer> provider4, Provider<SearchRecentsUseCase> provider5) {
        this.activityProvider = provider;
        this.stateProvider = provider1;
        this.repositoryProvider = provider2;
        this.dispatcherProvider = provider3;
        this.sourceProvider = provider4;
        this.settingsProvider = provider5;
    }
    public static SearchFooterFactory create(Provider<Activity> provider, Provider<SearchViewHolderFactory2> provider1, Provider<MenuPresenterFactory> provider2, Provider<Router> provider3, Provider<InviteSharer> provider4, Provider<SearchRecentsUseCase> provider5) {
        return new SearchFooterFactory(provider, provider1, provider2, provider3, provider4, provider5);
    }
    public static MessageResultsAdapter newInstance(Activity activity, SearchViewHolderFactory2 searchViewHolderFactory, MenuPresenterFactory menuPresenterFactory, Router router, InviteSharer inviteSharer, SearchRecentsUseCase searchRecentsUseCase) {
        return new MessageResultsAdapter(activity, searchViewHolderFactory, menuPresenterFactory, router, inviteSharer, searchRecentsUseCase);
    }
    @Override
    public MessageResultsAdapter get() {
        // Values are read in constructor-parameter order, which differs from the order in which
        // the fields are declared.
        return newInstance(activityProvider.get(), stateProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), sourceProvider.get(), settingsProvider.get());
    }
}
