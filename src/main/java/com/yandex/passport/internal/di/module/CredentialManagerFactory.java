/*
 * Produces a CredentialManagerInterface from an AppMetrica reporter and an Android Context via the
 * module's provideCredentialManager. get() resolves the reporter and then the context on every
 * call and delegates to the static provideCredentialManager, which enforces a non-null result. No
 * instance is kept, so each get() leads to a fresh module call.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.appmetrica.analytics.IReporterYandex;

import javax.inject.Provider;

public final class CredentialManagerFactory implements Factory<CredentialManagerInterface> {
    private final Provider<Context> contextProvider;
    private final NetworkModule module;
    private final Provider<IReporterYandex> reporterProvider;

    /**
     * Parameter order is reporter then context, the reverse of the field declaration order.
     * Positional callers must follow this list.
     */
    public CredentialManagerFactory(NetworkModule module, Provider<IReporterYandex> reporterProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.reporterProvider = reporterProvider;
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public CredentialManagerInterface get() {
        // The reporter provider runs before the context provider. A failure in the first means the
        // context is never requested.
        return provideCredentialManager(this.module, this.reporterProvider.get(), this.contextProvider.get());
    }

    public static CredentialManagerFactory create(NetworkModule module, Provider<IReporterYandex> reporterProvider, Provider<Context> contextProvider) {
        return new CredentialManagerFactory(module, reporterProvider, contextProvider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if the module yields null.
     */
    public static CredentialManagerInterface provideCredentialManager(NetworkModule module, IReporterYandex reporter, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideCredentialManager(reporter, context));
    }
}
