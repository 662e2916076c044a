/*
 * Supplies CachedMessagesUseCase objects to the injection graph from
 * GetCurrentOrganizationUseCase, MessengerCacheStorage, StorageChangeNotifier,
 * CoroutineDispatchers and ExperimentConfig. create only stores the five providers. Each get call
 * resolves them and passes the values through newInstance to the use case constructor, so every
 * call yields a new object. The private constructor leaves create as the way to obtain the
 * factory.
 */
package app.chat.admins;

import organization.GetCurrentOrganizationUseCase;
import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;
import dagger.internal.Factory;
import dagger.internal.Provider;
import experiments.ExperimentConfig;

public final class UserRepositoryFactory implements Factory<CachedMessagesUseCase> {
    private final Provider<GetCurrentOrganizationUseCase> getCurrentOrganization;
    private final Provider<MessengerCacheStorage> chatStorage;
    /**
     * Provides the StorageChangeNotifier used as the third constructor argument.
     */
    private final Provider<StorageChangeNotifier> storageChangeNotifier;
    private final Provider<CoroutineDispatchers> storage;
    /**
     * Provides the ExperimentConfig used as the last constructor argument.
     */
    private final Provider<ExperimentConfig> scheduler;

    private UserRepositoryFactory(Provider<GetCurrentOrganizationUseCase> getCurrentOrganization, Provider<MessengerCacheStorage> chatStorage, Provider<StorageChangeNotifier> storageChangeNotifier, Provider<CoroutineDispatchers> storage, Provider<ExperimentConfig> scheduler) {
        this.getCurrentOrganization = getCurrentOrganization;
        this.chatStorage = chatStorage;
        this.storageChangeNotifier = storageChangeNotifier;
        this.storage = storage;
        this.scheduler = scheduler;
    }

    @Override
    public CachedMessagesUseCase get() {
        // Providers are queried left to right in field order. One that throws stops the rest, and
        // no use case is built.
        return newInstance(getCurrentOrganization.get(), chatStorage.get(), storageChangeNotifier.get(), storage.get(), scheduler.get());
    }

    public static UserRepositoryFactory create(
            Provider<GetCurrentOrganizationUseCase> getCurrentOrganization, Provider<MessengerCacheStorage> chatStorage, Provider<StorageChangeNotifier> storageChangeNotifier, Provider<CoroutineDispatchers> storage, Provider<ExperimentConfig> scheduler) {
        return new UserRepositoryFactory(getCurrentOrganization, chatStorage, storageChangeNotifier, storage, scheduler);
    }

    public static CachedMessagesUseCase newInstance(GetCurrentOrganizationUseCase getCurrentOrganization, MessengerCacheStorage chatStorage, StorageChangeNotifier storageChangeNotifier, CoroutineDispatchers storage, ExperimentConfig scheduler) {
        // Arguments pass by position in the constructor's order.
        return new CachedMessagesUseCase(getCurrentOrganization, chatStorage, storageChangeNotifier, storage, scheduler);
    }
}
