/*
 * Dagger factory that builds a PushKeyStore from the Context that its provider yields, via
 * BookPage.INSTANCE.provideKeyStore.
 */
package com.yandex.messaging.sdk;

import android.content.Context;

import app.error4.PushKeyStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageProviderFactory implements Factory<PushKeyStore> {
    private final Provider<Context> contextProvider;

    private StorageProviderFactory(Provider<Context> provider) {
        contextProvider = provider;
    }

    public static StorageProviderFactory create(Provider<Context> provider) {
        return new StorageProviderFactory(provider);
    }

    public static PushKeyStore provideStorageProvider(Context context) {
        // The Context is fetched on every get(); a null key store throws, and TransportFactory
        // takes a Provider of this type to build its decrypter.
        return Preconditions.checkNotNullFromProvides(BookPage.INSTANCE.provideKeyStore(context));
    }

    @Override
    public PushKeyStore get() {
        return provideStorageProvider(contextProvider.get());
    }
}
