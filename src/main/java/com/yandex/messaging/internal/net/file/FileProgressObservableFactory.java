/*
 * Dagger factory that creates a new FileProgressObservable on every get from the provided
 * FileCacheManager and Looper. provideObservable is the static form of the same construction.
 * Instances come only from create, because the constructor is private.
 */
package com.yandex.messaging.internal.net.file;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileProgressObservableFactory implements Factory<FileProgressObservable> {
    private final Provider<FileCacheManager> cacheManagerProvider;
    /**
     * Supplies the looper that the observable posts all its work to and checks callers against.
     */
    private final Provider<Looper> looperProvider;

    private FileProgressObservableFactory(Provider<FileCacheManager> provider, Provider<Looper> provider2) {
        this.cacheManagerProvider = provider;
        this.looperProvider = provider2;
    }

    public static FileProgressObservableFactory create(Provider<FileCacheManager> provider, Provider<Looper> provider2) {
        return new FileProgressObservableFactory(provider, provider2);
    }

    public static FileProgressObservable provideObservable(FileCacheManager fileCacheManager, Looper looper) {
        return new FileProgressObservable(fileCacheManager, looper);
    }

    @Override
    public FileProgressObservable get() {
        return provideObservable(this.cacheManagerProvider.get(), this.looperProvider.get());
    }
}
