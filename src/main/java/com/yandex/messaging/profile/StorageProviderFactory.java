/*
 * Dagger factory that asks a ProfileModule instance for a MessengerStorage, handing it the
 * StorageChangeNotifier resolved on each get().
 */
package com.yandex.messaging.profile;

import com.yandex.messaging.internal.storage.MessengerStorage;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageProviderFactory implements Factory<MessengerStorage> {
    /**
     * The module is fixed at create time, so every get() calls provideMessengerStorage on this
     * same module object.
     */
    private final ProfileModule module;
    private final Provider<StorageChangeNotifier> storageChangeNotifierProvider;

    private StorageProviderFactory(ProfileModule profileModule, Provider<StorageChangeNotifier> provider) {
        this.module = profileModule;
        this.storageChangeNotifierProvider = provider;
    }

    public static MessengerStorage provideStorage(ProfileModule profileModule, StorageChangeNotifier storageChangeNotifier) {
        // If provideMessengerStorage returns null, checkNotNullFromProvides throws rather than
        // returning it.
        return (MessengerStorage) Preconditions.checkNotNullFromProvides(profileModule.provideMessengerStorage(storageChangeNotifier));
    }

    public static StorageProviderFactory create(ProfileModule profileModule, Provider<StorageChangeNotifier> provider) {
        return new StorageProviderFactory(profileModule, provider);
    }

    @Override
    public MessengerStorage get() {
        return provideStorage(this.module, this.storageChangeNotifierProvider.get());
    }
}
