/*
 * Builds MarkAccountsUseCase objects from a CoroutineDispatchers provider and a PreferenceStorage
 * provider. get() reads both on every call and passes them to newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.storage.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageUseCaseFactory implements Factory<MarkAccountsUseCase> {
    private final Provider<CoroutineDispatchers> dispatchers;

    /**
     * Supplies the PreferenceStorage passed second.
     */
    private final Provider<PreferenceStorage> storageProvider;

    public StorageUseCaseFactory(Provider<CoroutineDispatchers> provider, Provider<PreferenceStorage> provider2) {
        this.dispatchers = provider;
        this.storageProvider = provider2;
    }

    public static StorageUseCaseFactory create(Provider<CoroutineDispatchers> provider, Provider<PreferenceStorage> provider2) {
        return new StorageUseCaseFactory(provider, provider2);
    }

    /**
     * Builds directly from values already in hand, bypassing both providers.
     */
    public static MarkAccountsUseCase newInstance(CoroutineDispatchers coroutineDispatchers, PreferenceStorage preferenceStorage) {
        return new MarkAccountsUseCase(coroutineDispatchers, preferenceStorage);
    }

    @Override
    public MarkAccountsUseCase get() {
        // Each call constructs a new MarkAccountsUseCase; the dispatchers are resolved before the
        // storage.
        return newInstance(this.dispatchers.get(), this.storageProvider.get());
    }
}
