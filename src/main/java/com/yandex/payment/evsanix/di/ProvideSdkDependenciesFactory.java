/*
 * Supplies an AssetReader made by the module's createSdkDependencies from a Context. The factory
 * fetches the context from its provider on each get and delegates to the static method, which
 * throws on a null result.
 */
package com.yandex.payment.evsanix.di;

import android.content.Context;

import com.yandex.payment.evsanix.AssetReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSdkDependenciesFactory implements Factory<AssetReader> {
    /**
     * The context is looked up per call rather than stored, so get uses whatever the provider
     * currently returns.
     */
    private final Provider<Context> contextProvider;
    private final EvsaNixModule module;

    public ProvideSdkDependenciesFactory(EvsaNixModule evsaNixModule, Provider<Context> provider) {
        this.module = evsaNixModule;
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public AssetReader get() {
        return provideSdkDependencies(this.module, this.contextProvider.get());
    }

    public static ProvideSdkDependenciesFactory create(EvsaNixModule evsaNixModule, Provider<Context> provider) {
        return new ProvideSdkDependenciesFactory(evsaNixModule, provider);
    }

    public static AssetReader provideSdkDependencies(EvsaNixModule evsaNixModule, Context context) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createSdkDependencies(context));
    }
}
