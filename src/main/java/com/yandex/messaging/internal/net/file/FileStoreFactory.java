/*
 * Dagger factory that wraps the provided FileCache in a new FileCacheManager on every get.
 * provideStore does the construction without a provider. create is the public entry point, since
 * the constructor is private.
 */
package com.yandex.messaging.internal.net.file;

import com.yandex.messaging.internal.net.FileCache;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileStoreFactory implements Factory<FileCacheManager> {
    private final Provider<FileCache> cacheProvider;

    private FileStoreFactory(Provider<FileCache> provider) {
        this.cacheProvider = provider;
    }

    public static FileStoreFactory create(Provider<FileCache> provider) {
        return new FileStoreFactory(provider);
    }

    public static FileCacheManager provideStore(FileCache cache) {
        return new FileCacheManager(cache);
    }

    @Override
    public FileCacheManager get() {
        return provideStore(this.cacheProvider.get());
    }
}
