/*
 * Produces an AuthApi by resolving a TombstoneRepository and passing it to the module's
 * bindCoreClient. get() does this on every call without caching, and the static provideCoreRequest
 * throws when the module returns null.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.data.network.core.AuthApi;
import com.yandex.passport.internal.network.TombstoneRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreRequestFactory implements Factory<AuthApi> {
    private final NetworkModule module;
    private final Provider<TombstoneRepository> requestProvider;

    public CoreRequestFactory(NetworkModule module, Provider<TombstoneRepository> requestProvider) {
        this.module = module;
        this.requestProvider = requestProvider;
    }

    @Override // javax.inject.Provider
    public AuthApi get() {
        // Each call resolves the repository anew before delegating.
        return provideCoreRequest(this.module, this.requestProvider.get());
    }

    public static CoreRequestFactory create(NetworkModule module, Provider<TombstoneRepository> requestProvider) {
        return new CoreRequestFactory(module, requestProvider);
    }

    /**
     * Usable with an already-resolved repository; a null from bindCoreClient becomes a
     * NullPointerException.
     */
    public static AuthApi provideCoreRequest(NetworkModule module, TombstoneRepository tombstone) {
        return Preconditions.checkNotNullFromProvides(module.bindCoreClient(tombstone));
    }
}
