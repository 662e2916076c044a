/*
 * Creates a new ChatInfoCache on every get(), constructing it with the CoroutineDispatchers taken
 * from the single provider at that moment.
 */
package com.yandex.messaging.internal.storage;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageProviderFactory implements Factory<ChatInfoCache> {
    private final Provider<CoroutineDispatchers> provider;

    private StorageProviderFactory(Provider<CoroutineDispatchers> provider) {
        this.provider = provider;
    }

    public static StorageProviderFactory create(Provider<CoroutineDispatchers> provider) {
        return new StorageProviderFactory(provider);
    }

    /**
     * Static variant for callers that already hold the dispatchers.
     */
    public static ChatInfoCache newInstance(CoroutineDispatchers dispatchers) {
        return new ChatInfoCache(dispatchers);
    }

    @Override
    public ChatInfoCache get() {
        return newInstance(provider.get());
    }
}
