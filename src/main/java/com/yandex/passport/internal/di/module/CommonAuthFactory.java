/*
 * Produces a ProgressStateHolder by fetching a ProgressStateStore from its provider and passing it
 * to CommonModule.provideCommonAccessor. Each get() call fetches the store and calls the module
 * again; the static provideCommonAuth enforces a non-null result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.common.ProgressStateHolder;
import com.yandex.passport.internal.common.ProgressStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonAuthFactory implements Factory<ProgressStateHolder> {
    private final CommonModule module;
    private final Provider<ProgressStateStore> provider;

    public CommonAuthFactory(CommonModule module, Provider<ProgressStateStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public ProgressStateHolder get() {
        // The store is resolved on every call, so nothing from an earlier call is reused here.
        return provideCommonAuth(this.module, this.provider.get());
    }

    public static CommonAuthFactory create(CommonModule module, Provider<ProgressStateStore> provider) {
        return new CommonAuthFactory(module, provider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if the module returns null, so
     * callers never receive null.
     */
    public static ProgressStateHolder provideCommonAuth(CommonModule module, ProgressStateStore progressStateStore) {
        return Preconditions.checkNotNullFromProvides(module.provideCommonAccessor(progressStateStore));
    }
}
