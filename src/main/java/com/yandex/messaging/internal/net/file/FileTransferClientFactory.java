/*
 * Dagger factory that builds a new FileAttachFetcher from a Context and an ImageCompressor on
 * every get. The static provideClient does that construction for callers that already hold the
 * values. create wraps the two providers, since the constructor is private.
 */
package com.yandex.messaging.internal.net.file;

import android.content.Context;

import up.ImageCompressor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileTransferClientFactory implements Factory<FileAttachFetcher> {
    private final Provider<Context> contextProvider;
    private final Provider<ImageCompressor> imageCompressorProvider;

    private FileTransferClientFactory(Provider<Context> provider, Provider<ImageCompressor> provider2) {
        this.contextProvider = provider;
        this.imageCompressorProvider = provider2;
    }

    public static FileTransferClientFactory create(Provider<Context> provider, Provider<ImageCompressor> provider2) {
        return new FileTransferClientFactory(provider, provider2);
    }

    public static FileAttachFetcher provideClient(Context context, ImageCompressor imageCompressor) {
        return new FileAttachFetcher(context, imageCompressor);
    }

    @Override
    public FileAttachFetcher get() {
        // Both providers are queried on each call, context first.
        return provideClient(this.contextProvider.get(), this.imageCompressorProvider.get());
    }
}
