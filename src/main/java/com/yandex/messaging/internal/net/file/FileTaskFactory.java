/*
 * Dagger factory for FileTask. get resolves all six providers and passes the values to
 * provideTask, which constructs a new FileTask with them. The constructor and create take the
 * providers in a fixed order: messaging API, executor, looper, attach fetcher, progress
 * observable, component factory. That order, not the order the fields are declared in, is what the
 * FileTask constructor receives.
 */
package com.yandex.messaging.internal.net.file;

import android.os.Looper;

import com.yandex.messaging.internal.net.MessagingApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.concurrent.Executor;

public final class FileTaskFactory implements Factory<FileTask> {
    private final Provider<FileAttachFetcher> fileAttachFetcherProvider;
    private final Provider<FileProgressObservable> fileProgressObservableProvider;
    /**
     * Builds per-file components from an upload request, options and file data, as declared in
     * FileComponent.
     */
    private final Provider<FileComponent.FileComponentFactory> componentFactoryProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<Looper> looperProvider;
    private final Provider<MessagingApi> messagingApiProvider;


    private FileTaskFactory(Provider<MessagingApi> provider, Provider<Executor> provider2, Provider<Looper> provider3, Provider<FileAttachFetcher> provider4, Provider<FileProgressObservable> provider5, Provider<FileComponent.FileComponentFactory> provider6) {
        this.messagingApiProvider = provider;
        this.executorProvider = provider2;
        this.looperProvider = provider3;
        this.fileAttachFetcherProvider = provider4;
        this.fileProgressObservableProvider = provider5;
        this.componentFactoryProvider = provider6;
    }

    public static FileTaskFactory create(Provider<MessagingApi> provider, Provider<Executor> provider2, Provider<Looper> provider3, Provider<FileAttachFetcher> provider4, Provider<FileProgressObservable> provider5, Provider<FileComponent.FileComponentFactory> provider6) {
        return new FileTaskFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static FileTask provideTask(MessagingApi messagingApi, Executor executor, Looper looper, FileAttachFetcher fileAttachFetcher, FileProgressObservable fileProgressObservable, FileComponent.FileComponentFactory componentFactory) {
        return new FileTask(messagingApi, executor, looper, fileAttachFetcher, fileProgressObservable, componentFactory);
    }

    @Override
    public FileTask get() {
        // Every provider is asked again on each call, so each get builds a new FileTask from
        // whatever instances the providers return then.
        return provideTask(this.messagingApiProvider.get(), this.executorProvider.get(), this.looperProvider.get(), this.fileAttachFetcherProvider.get(), this.fileProgressObservableProvider.get(), this.componentFactoryProvider.get());
    }
}
