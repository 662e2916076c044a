/*
 * Dagger factory that builds a PrivacySettingsSyncer from a MessagingApi, a MessengerCacheStorage
 * and a PrivacyObservable. create stores the three providers in that order, get resolves and casts
 * each one, and newInstance passes the values to the syncer constructor.
 */
package com.yandex.messaging.ui.settings.privacy;

import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import app.privacy2.PrivacyObservable;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BlockedUsersViewModelFactory implements Factory {
    private final Provider messagingApiProvider;
    private final Provider messengerCacheStorageProvider;
    private final Provider privacyObservableProvider;

    /**
     * Provider order is messaging API, cache storage, privacy observable. It matches both the
     * field assignments and the constructor parameters of the syncer.
     */
    private BlockedUsersViewModelFactory(Provider provider, Provider provider2, Provider provider3) {
        this.messagingApiProvider = provider;
        this.messengerCacheStorageProvider = provider2;
        this.privacyObservableProvider = provider3;
    }

    public static BlockedUsersViewModelFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new BlockedUsersViewModelFactory(provider, provider2, provider3);
    }

    public static PrivacySettingsSyncer newInstance(MessagingApi messagingApi, MessengerCacheStorage messengerCacheStorage, PrivacyObservable privacyObservable) {
        return new PrivacySettingsSyncer(messagingApi, messengerCacheStorage, privacyObservable);
    }

    @Override
    public PrivacySettingsSyncer get() {
        // Because the providers are raw, a provider of the wrong type surfaces here as a
        // ClassCastException on the first get.
        return newInstance((MessagingApi) this.messagingApiProvider.get(), (MessengerCacheStorage) this.messengerCacheStorageProvider.get(), (PrivacyObservable) this.privacyObservableProvider.get());
    }
}
