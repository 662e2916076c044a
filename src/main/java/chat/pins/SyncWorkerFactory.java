/*
 * Dagger factory for HasChatsMentionsUseCase, built from a GetCurrentOrganizationUseCase,
 * CoroutineDispatchers, the AppDatabase, a StorageChangeNotifier and an ExperimentConfig. create
 * stores five providers; each get reads them in that order, and newInstance passes the values to
 * the use case's constructor, producing a new object per call.
 */
package chat.pins;

import app.factories.CoroutineDispatchers;

import organization.GetCurrentOrganizationUseCase;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class SyncWorkerFactory implements Factory<HasChatsMentionsUseCase> {
    private final Provider<AppDatabase> appDatabaseProvider;
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;
    private final Provider<GetCurrentOrganizationUseCase> currentOrganizationUseCaseProvider;
    private final Provider<StorageChangeNotifier> storageChangeNotifierProvider;

    /**
     * The organization use case comes first here, unlike StorageCoordinatorFactory where storage
     * leads; each factory follows its own product's constructor order.
     */
    private SyncWorkerFactory(Provider<GetCurrentOrganizationUseCase> provider, Provider<CoroutineDispatchers> provider2, Provider<AppDatabase> provider3, Provider<StorageChangeNotifier> provider4, Provider<ExperimentConfig> provider5) {
        this.currentOrganizationUseCaseProvider = provider;
        this.coroutineDispatchersProvider = provider2;
        this.appDatabaseProvider = provider3;
        this.storageChangeNotifierProvider = provider4;
        this.experimentConfigProvider = provider5;
    }

    public static SyncWorkerFactory create(Provider<GetCurrentOrganizationUseCase> provider, Provider<CoroutineDispatchers> provider2, Provider<AppDatabase> provider3, Provider<StorageChangeNotifier> provider4, Provider<ExperimentConfig> provider5) {
        return new SyncWorkerFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static entry point for callers holding all five values; get routes through it, so the use
     * case is constructed in a single place in this class.
     */
    public static HasChatsMentionsUseCase newInstance(GetCurrentOrganizationUseCase getCurrentOrganizationUseCase, CoroutineDispatchers coroutineDispatchers, AppDatabase appDatabase, StorageChangeNotifier storageChangeNotifier, ExperimentConfig experimentConfig) {
        return new HasChatsMentionsUseCase(getCurrentOrganizationUseCase, coroutineDispatchers, appDatabase, storageChangeNotifier, experimentConfig);
    }

    /**
     * Nothing is cached; each call reads all five providers and returns a new use case.
     */
    public HasChatsMentionsUseCase get() {
        return newInstance(this.currentOrganizationUseCaseProvider.get(), this.coroutineDispatchersProvider.get(), this.appDatabaseProvider.get(), this.storageChangeNotifierProvider.get(), this.experimentConfigProvider.get());
    }
}
