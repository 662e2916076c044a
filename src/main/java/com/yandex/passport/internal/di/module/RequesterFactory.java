/*
 * Produces an AvatarImageLoader from an OkHttpClient via the module's provideRequester. get()
 * resolves the client and delegates to the static provideRequester on every call, with no caching.
 * A null module result is turned into an exception.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.network.requester.AvatarImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RequesterFactory implements Factory<AvatarImageLoader> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public RequesterFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override // javax.inject.Provider
    public AvatarImageLoader get() {
        // The OkHttpClient is requested from its provider each time, before the module is called.
        return provideRequester(this.module, this.okHttpClientProvider.get());
    }

    public static RequesterFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new RequesterFactory(module, okHttpClientProvider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if the module's provideRequester
     * returns null.
     */
    public static AvatarImageLoader provideRequester(NetworkModule module, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(module.provideRequester(okHttpClient));
    }
}
