/*
 * Dagger factory that builds a new FileStorageHolder around the provided FileCacheManager on every
 * get. provideHolder does the same construction directly. create is the only way to get a factory,
 * because the constructor is private.
 */
package com.yandex.messaging.internal.net.file;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileStorageHolderFactory implements Factory<FileStorageHolder> {
    private final Provider<FileCacheManager> cacheManagerProvider;

    private FileStorageHolderFactory(Provider<FileCacheManager> provider) {
        this.cacheManagerProvider = provider;
    }

    public static FileStorageHolderFactory create(Provider<FileCacheManager> provider) {
        return new FileStorageHolderFactory(provider);
    }

    public static FileStorageHolder provideHolder(FileCacheManager fileStore) {
        return new FileStorageHolder(fileStore);
    }

    @Override
    public FileStorageHolder get() {
        return provideHolder(this.cacheManagerProvider.get());
    }
}
