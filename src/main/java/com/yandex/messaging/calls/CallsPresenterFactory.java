/*
 * Creates an AuthResultHandler from a ProfileHolder, a metrics reporter and a ScopeProvider. Each
 * get() resolves the three stored providers and passes them to newInstance, which calls the
 * constructor, so every call returns a new handler.
 */
package com.yandex.messaging.calls;

import app.factories.ScopeProvider;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.profile.ProfileHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallsPresenterFactory implements Factory<AuthResultHandler> {
    private final Provider<ProfileHolder> profileHolderProvider;
    private final Provider<AppMetricaReporter> reporterProvider;
    private final Provider<ScopeProvider> scopeProvider;

    private CallsPresenterFactory(Provider<ProfileHolder> provider, Provider<AppMetricaReporter> provider2, Provider<ScopeProvider> provider3) {
        this.profileHolderProvider = provider;
        this.reporterProvider = provider2;
        this.scopeProvider = provider3;
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static CallsPresenterFactory create(Provider<ProfileHolder> provider, Provider<AppMetricaReporter> provider2, Provider<ScopeProvider> provider3) {
        return new CallsPresenterFactory(provider, provider2, provider3);
    }

    /**
     * Builds the handler from dependencies that are already resolved. get() routes through it, so
     * both paths construct the handler identically.
     */
    public static AuthResultHandler newInstance(ProfileHolder profileHolder, AppMetricaReporter appMetricaReporter, ScopeProvider scopeProvider) {
        return new AuthResultHandler(profileHolder, appMetricaReporter, scopeProvider);
    }

    @Override // javax.inject.Provider
    public AuthResultHandler get() {
        return newInstance(this.profileHolderProvider.get(), this.reporterProvider.get(), this.scopeProvider.get());
    }
}
