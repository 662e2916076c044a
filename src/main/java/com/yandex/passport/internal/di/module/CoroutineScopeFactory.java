/*
 * Derives CoroutineDispatchers from a CoroutineSource through the CoroutineModule.INSTANCE
 * singleton, so only the source provider is stored.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoroutineScopeFactory implements Factory<CoroutineDispatchers> {
    private final Provider<CoroutineSource> coroutineSource;

    public CoroutineScopeFactory(Provider<CoroutineSource> provider) {
        this.coroutineSource = provider;
    }

    public static CoroutineScopeFactory create(Provider<CoroutineSource> provider) {
        return new CoroutineScopeFactory(provider);
    }

    public static CoroutineDispatchers provideCoroutineScope(CoroutineSource coroutineSource2) {
        // The module is reached through its static INSTANCE, and its result is null-checked before
        // it is returned.
        return Preconditions.checkNotNullFromProvides(CoroutineModule.INSTANCE.provideCoroutineDispatchers(coroutineSource2));
    }

    @Override // javax.inject.Provider
    public CoroutineDispatchers get() {
        // The source is resolved and the module called anew on each get().
        return provideCoroutineScope(this.coroutineSource.get());
    }
}
