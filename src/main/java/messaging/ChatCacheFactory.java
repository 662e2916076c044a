/*
 * Dagger factory that builds a new HasThreadsMentionUseCase on every get from five providers.
 * create wraps the providers in the factory, get resolves each provider in turn and casts the
 * result, and newInstance performs the construction, so code outside Dagger can build the use case
 * from ready values.
 */
package messaging;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

import organization.GetCurrentOrganizationUseCase;

public final class ChatCacheFactory implements Factory {
    private final Provider organizationProvider;
    private final Provider dispatchersProvider;
    private final Provider databaseProvider;
    private final Provider changeNotifierProvider;
    private final Provider experimentConfigProvider;

    private ChatCacheFactory(Provider organizationProvider, Provider dispatchersProvider, Provider databaseProvider, Provider changeNotifierProvider, Provider experimentConfigProvider) {
        this.organizationProvider = organizationProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.databaseProvider = databaseProvider;
        this.changeNotifierProvider = changeNotifierProvider;
        this.experimentConfigProvider = experimentConfigProvider;
    }

    /**
     * Providers are stored by position: organization, dispatchers, database, change notifier,
     * experiment config; passing them in another order compiles but fails in get with
     * ClassCastException.
     */
    public static ChatCacheFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new ChatCacheFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static HasThreadsMentionUseCase newInstance(GetCurrentOrganizationUseCase organizationUseCase, CoroutineDispatchers dispatchers, AppDatabase database, StorageChangeNotifier changeNotifier, ExperimentConfig experimentConfig) {
        return new HasThreadsMentionUseCase(organizationUseCase, dispatchers, database, changeNotifier, experimentConfig);
    }

    @Override
    public HasThreadsMentionUseCase get() {
        // Each call asks every provider again, so whether dependencies are shared or fresh depends
        // on the providers' scoping; only the use case itself is always new.
        return newInstance((GetCurrentOrganizationUseCase) this.organizationProvider.get(), (CoroutineDispatchers) this.dispatchersProvider.get(), (AppDatabase) this.databaseProvider.get(), (StorageChangeNotifier) this.changeNotifierProvider.get(), (ExperimentConfig) this.experimentConfigProvider.get());
    }
}
