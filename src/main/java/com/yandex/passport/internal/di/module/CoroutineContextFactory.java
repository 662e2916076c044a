/*
 * Derives CoroutineScopes from a CoroutineContextSource by calling provideCoroutineScopes on the
 * CoroutineModule.INSTANCE singleton. Unlike most factories here, it holds no module field.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.coroutine.CoroutineContextSource;
import com.yandex.passport.common.coroutine.CoroutineScopes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoroutineContextFactory implements Factory<CoroutineScopes> {
    private final Provider<CoroutineContextSource> coroutineSource;

    public CoroutineContextFactory(Provider<CoroutineContextSource> provider) {
        this.coroutineSource = provider;
    }

    public static CoroutineContextFactory create(Provider<CoroutineContextSource> provider) {
        return new CoroutineContextFactory(provider);
    }

    public static CoroutineScopes provideCoroutineContext(CoroutineContextSource coroutineSource2) {
        // The module is reached through its static INSTANCE rather than a passed-in object, and
        // the result is null-checked.
        return Preconditions.checkNotNullFromProvides(CoroutineModule.INSTANCE.provideCoroutineScopes(coroutineSource2));
    }

    @Override // javax.inject.Provider
    public CoroutineScopes get() {
        // Each call resolves the source again and asks the module for a new CoroutineScopes.
        return provideCoroutineContext(this.coroutineSource.get());
    }
}
