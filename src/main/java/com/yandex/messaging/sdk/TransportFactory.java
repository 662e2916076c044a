/*
 * Dagger factory that builds a PushDecrypter via BookPage.INSTANCE.provideDecrypter from a
 * PushKeyStore, the type that StorageProviderFactory produces.
 */
package com.yandex.messaging.sdk;

import app.error4.PushDecrypter;
import app.error4.PushKeyStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TransportFactory implements Factory<PushDecrypter> {
    private final Provider<PushKeyStore> keyStoreProvider;

    private TransportFactory(Provider<PushKeyStore> provider) {
        keyStoreProvider = provider;
    }

    public static TransportFactory create(Provider<PushKeyStore> provider) {
        return new TransportFactory(provider);
    }

    public static PushDecrypter provideTransport(PushKeyStore pushKeyStore) {
        // The key store is resolved from its provider on each get(); if the module returns null,
        // the null check throws instead of injecting null.
        return Preconditions.checkNotNullFromProvides(BookPage.INSTANCE.provideDecrypter(pushKeyStore));
    }

    @Override
    public PushDecrypter get() {
        return provideTransport(keyStoreProvider.get());
    }
}
