package com.yandex.messaging.internal.net.file;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for FileCacheManager; every get() makes a new manager, so sharing one cache
 * depends on scoping.
 */
public final class FileStoreFactory implements Factory<FileCacheManager> {
    private final Provider<Context> contextProvider;

    private FileStoreFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static FileStoreFactory create(Provider<Context> provider) {
        return new FileStoreFactory(provider);
    }

    public static FileCacheManager provideStore(Context context) {
        return new FileCacheManager(context);
    }

    @Override
    public FileCacheManager get() {
        return provideStore(this.contextProvider.get());
    }
}
