/*
 * Supplies a DivCardRepository. The factory holds the module and two providers; each get fetches
 * the API and the reporter and delegates to the static method, which calls
 * createEvsaNixApiRepository and throws on a null result.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.api.EvsaNixApi;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import repository.DivCardRepository;

public final class ProvideEvsaNixApiRepositoryFactory implements Factory<DivCardRepository> {
    private final Provider<EvsaNixApi> apiProvider;
    /**
     * The same module instance serves every get; only the API and the reporter are fetched per
     * call.
     */
    private final EvsaNixModule module;
    private final Provider<EventReporter> sdkProvider;

    public ProvideEvsaNixApiRepositoryFactory(EvsaNixModule evsaNixModule, Provider<EvsaNixApi> provider, Provider<EventReporter> provider2) {
        this.module = evsaNixModule;
        this.apiProvider = provider;
        this.sdkProvider = provider2;
    }

    public static ProvideEvsaNixApiRepositoryFactory create(EvsaNixModule evsaNixModule, Provider<EvsaNixApi> provider, Provider<EventReporter> provider2) {
        return new ProvideEvsaNixApiRepositoryFactory(evsaNixModule, provider, provider2);
    }

    public static DivCardRepository provideEvsaNixApiRepository(EvsaNixModule evsaNixModule, EvsaNixApi evsaNixApi, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createEvsaNixApiRepository(evsaNixApi, eventReporter));
    }

    @Override // javax.inject.Provider
    public DivCardRepository get() {
        // Nothing is cached here; each get calls the module again.
        return provideEvsaNixApiRepository(this.module, this.apiProvider.get(), this.sdkProvider.get());
    }
}
